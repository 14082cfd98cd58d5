// Stand-in for Minecraft's read-only item instance view (component access).
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;

public interface ItemInstance {
    <T> T get(DataComponentType<? extends T> type);
}
