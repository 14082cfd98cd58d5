// Stand-in for Minecraft's container: indexed item stack storage.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();
    ItemStack getItem(int slot);
    void setItem(int slot, ItemStack stack);
    ItemStack removeItem(int slot, int amount);
    default int getMaxStackSize() { return 99; }
    default void setChanged() {}
}
