// Stand-in for NeoForge's item resource: an item with components, without a count.
package net.neoforged.neoforge.transfer.item;

import net.minecraft.world.item.ItemStack;

/**
 * Keeps a one-count copy of the stack, so equality and hash go by item and components and never by
 * count.
 */
public final class ItemResource {
    public static final ItemResource EMPTY = new ItemResource(ItemStack.EMPTY);

    private final ItemStack prototype;

    private ItemResource(ItemStack prototype) {
        this.prototype = prototype;
    }

    public static ItemResource of(ItemStack stack) {
        return stack.isEmpty() ? EMPTY : new ItemResource(stack.copyWithCount(1));
    }

    public boolean isEmpty() { return prototype.isEmpty(); }
    public boolean matches(ItemStack stack) { return ItemStack.isSameItemSameComponents(prototype, stack); }
    public ItemStack toStack(int amount) { return amount <= 0 ? ItemStack.EMPTY : prototype.copyWithCount(amount); }

    @Override public boolean equals(Object o) { return o instanceof ItemResource r && ItemStack.isSameItemSameComponents(prototype, r.prototype); }
    @Override public int hashCode() { return ItemStack.hashItemAndComponents(prototype); }
    @Override public String toString() { return "ItemResource[" + prototype.getItem() + "]"; }
}
