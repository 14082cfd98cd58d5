// Stand-in for NeoForge's menu slot backed by one index of an item resource handler.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.transfer.transaction.Transaction;

/**
 * Backs a vanilla Slot with a Container over the handler; removeItem extracts in its own root
 * transaction and commits at once, so each removal reports its change immediately.
 */
public class ResourceHandlerSlot extends Slot {
    private final ItemStacksResourceHandler handler;

    public ResourceHandlerSlot(ItemStacksResourceHandler handler, int index, int x, int y) {
        super(new Container() {
            public int getContainerSize() { return handler.size(); }
            public ItemStack getItem(int slot) { return handler.getResource(slot).toStack(handler.getAmountAsInt(slot)); }
            public void setItem(int slot, ItemStack stack) { handler.set(slot, ItemResource.of(stack), stack.getCount()); }

            public ItemStack removeItem(int slot, int amount) {
                ItemResource resource = handler.getResource(slot);
                try (Transaction tx = Transaction.openRoot()) {
                    int taken = handler.extract(slot, resource, amount, tx);
                    tx.commit();
                    return resource.toStack(taken);
                }
            }
        }, index, x, y);
        this.handler = handler;
    }

    @Override
    public int getMaxStackSize(ItemStack stack) {
        return handler.getCapacity(getContainerSlot(), ItemResource.of(stack));
    }
}
