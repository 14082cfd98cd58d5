// Stand-in for Minecraft's dropped item entity.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(level);
        width = height = 0.25F;
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}
