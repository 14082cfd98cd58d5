/*
 * Contract for upgrades tied to one mining mode. Each reports a speed multiplier and extra blocks
 * to break, and may supply blocks for use actions, a cyclable sub-mode and a label. The defaults
 * give an empty list, no cycling and an empty label.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.utility.enums.MiningMode;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface BlockBreakingUpgrade {
    MiningMode getMiningMode();
    float getSpeedMultiplier(ItemStack tool);
    List<BlockPos> getBlocksToBreak(ItemStack tool, Level level, BlockPos origin, ServerPlayer player);

    default List<BlockPos> getBlocksToUse(ItemStack tool, Level level, BlockPos origin, Direction face) {
        return List.of();
    }

    default void cycleUpgradeMode(ItemStack tool) {}

    default String getModeDescriptor(ItemStack tool) {
        return "";
    }
}
