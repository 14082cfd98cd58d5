// Stand-in for Minecraft's tooltip flag; Default(advanced, shiftDown) lets callers say whether shift is held.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new Default(false, false);

    boolean hasShiftDown();

    record Default(boolean isAdvanced, boolean hasShiftDown) implements TooltipFlag {}
}
