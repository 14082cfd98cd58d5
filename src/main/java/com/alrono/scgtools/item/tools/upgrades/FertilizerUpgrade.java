/*
 * SPECIAL-mode upgrade whose use action spreads over a square around the clicked block. The radius
 * is stored on the stack as FERTILIZER_RANGE and capped by the tool tier's id. Installing it sets
 * the radius to the maximum, and the cycle key steps it through 0..max. The static active method
 * finds the installed fertilizer when the tool is in SPECIAL mode.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.utility.enums.MiningMode;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class FertilizerUpgrade extends ToolUpgrade implements BlockBreakingUpgrade {

    public FertilizerUpgrade(ToolTier min_tier, String display_name, TagKey<Item> applicable_to) {
        super(min_tier, display_name, applicable_to);
    }

    @Override
    public void onApply(ItemStack stack) {
        stack.set(ModDataComponents.FERTILIZER_RANGE.get(), getMaxRange(stack));
    }

    /** Maximum boost for the tool: equal to the tool tier's id, or 0 when the tool has no tier. */
    public int getLevel(ItemStack tool) {
        ToolTier tier = tool.get(ModDataComponents.TOOL_TIER.get());
        return tier == null ? 0 : tier.getId();
    }

    public int getMaxRange(ItemStack tool) {
        return getLevel(tool);
    }

    public int getRange(ItemStack tool) {
        int max = getMaxRange(tool);
        // Caps a stored radius that exceeds the current maximum and falls back to the maximum when
        // none is stored.
        return Math.min(tool.getOrDefault(ModDataComponents.FERTILIZER_RANGE.get(), max), max);
    }

    @Override
    public MiningMode getMiningMode() {
        return MiningMode.SPECIAL;
    }

    @Override
    public float getSpeedMultiplier(ItemStack tool) {
        return 1.0f;
    }

    @Override
    public String getModeDescriptor(ItemStack tool) {
        // Shown as a side length: radius 2 gives "5x5", and radius 0 gives "1x1".
        int size = getRange(tool) * 2 + 1;
        return getDisplayName() + " " + size + "x" + size;
    }

    @Override
    public void cycleUpgradeMode(ItemStack tool) {
        int max = getMaxRange(tool);
        // A tool without a tier (max 0) keeps its radius unchanged.
        if (max <= 0) return;
        // Wraps through 0..max inclusive. With max 2 the sequence is 0 → 1 → 2 → 0, so radius 0 is
        // selectable here, unlike the compactor's minimum of 1.
        int next = (getRange(tool) + 1) % (max + 1);
        tool.set(ModDataComponents.FERTILIZER_RANGE.get(), next);
    }

    @Override
    public List<BlockPos> getBlocksToBreak(ItemStack tool, Level level, BlockPos origin, ServerPlayer player) {
        return List.of();
    }

    @Override
    public List<BlockPos> getBlocksToUse(ItemStack tool, Level level, BlockPos origin, Direction face) {
        int range = getRange(tool);
        List<BlockPos> positions = new ArrayList<>();
        for (int x = -range; x <= range; x++) {
            for (int z = -range; z <= range; z++) {
                if (x != 0 || z != 0) {
                    positions.add(origin.offset(x, 0, z));
                }
            }
        }
        return positions;
    }

    /** @return the installed, active fertilizer, or null when none is installed / the tool isn't in Special mode. */
    public static @Nullable FertilizerUpgrade active(ItemStack stack) {
        // Like the compactor lookup, it needs SPECIAL mode and returns the first fertilizer
        // installed.
        if (stack.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL) != MiningMode.SPECIAL) {
            return null;
        }
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null) return null;
        for (ToolUpgrade upg : upgrades) {
            if (upg instanceof FertilizerUpgrade fertilizer) return fertilizer;
        }
        return null;
    }
}
