// Stand-in for Minecraft's container menu: slots, data slots, shift-move helper, sync to the paired client menu, and take actions for tests.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import org.jspecify.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final @Nullable MenuType<?> menuType;
    private @Nullable AbstractContainerMenu remote;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        // containerId is dropped here, whereas Minecraft keeps it on the menu.
        this.menuType = menuType;
    }

    public @Nullable MenuType<?> getType() { return menuType; }
    public void setRemote(@Nullable AbstractContainerMenu clientMenu) { remote = clientMenu; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) addDataSlot(DataSlot.forContainer(data, i));
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack here = slot.getItem();
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int n = Math.min(stack.getCount(), slot.getMaxStackSize(here) - here.getCount());
                    if (n > 0) {
                        ItemStack grown = here.copyWithCount(here.getCount() + n);
                        stack.shrink(n);
                        slot.set(grown);
                        moved = true;
                    }
                } else if (pass == 1 && here.isEmpty() && slot.mayPlace(stack)) {
                    // Keeps filling further empty slots; Minecraft's version stops after the first
                    // empty slot it places into.
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    public void broadcastChanges() {
        // Copies straight into the menu given to setRemote, instead of sending packets to the
        // client.
        if (remote == null) return;
        for (int i = 0; i < slots.size() && i < remote.slots.size(); i++) {
            ItemStack server = slots.get(i).getItem();
            Slot client = remote.slots.get(i);
            if (!ItemStack.matches(server, client.getItem())) client.set(server.copy());
        }
        for (int i = 0; i < dataSlots.size() && i < remote.dataSlots.size(); i++) {
            remote.dataSlots.get(i).set(dataSlots.get(i).get());
        }
    }

    public ItemStack takeFromSlot(int index, Player player) {
        Slot slot = slots.get(index);
        if (!slot.hasItem() || !slot.mayPickup(player)) return ItemStack.EMPTY;
        ItemStack taken = slot.remove(slot.getItem().getCount());
        slot.onTake(player, taken);
        ItemStack result = taken.copy();
        player.getInventory().add(taken);
        broadcastChanges();
        return result;
    }
}
