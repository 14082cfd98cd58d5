/*
 * Area-mining upgrade for the HAMMER mode. It breaks a square plane of blocks around the mined
 * one, sized by a HammerMode stored on the stack as HAMMER_MODE. The modes a tool may use are
 * those whose minimum tier id does not exceed the tool tier's id, and a stored mode outside that
 * set falls back to SIZE_3X3. Both breaking and MiningEvolvingTool's area use share
 * getAreaPositions.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.utility.enums.HammerMode;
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
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class HammerUpgrade extends ToolUpgrade implements BlockBreakingUpgrade {
    public HammerUpgrade(ToolTier tier,
                         String display_name,
                         TagKey<Item> applicable_to) {
        super(tier, display_name, applicable_to);
    }

    @Override
    protected void onApply(ItemStack stack) {
        // Every newly installed hammer starts at 3x3, regardless of tier.
        stack.set(ModDataComponents.HAMMER_MODE.get(), HammerMode.SIZE_3X3);
    }

    public List<HammerMode> availableHammerModes(ItemStack tool) {
        ToolTier tier = tool.get(ModDataComponents.TOOL_TIER.get());
        List<HammerMode> modes = new ArrayList<>();
        for (HammerMode mode : HammerMode.values()) {
            // A tool without a tier gets an empty list, so getMode returns SIZE_3X3 and cycling
            // does nothing.
            if (tier != null && tier.getId() >= mode.getMinTier().getId()) {
                modes.add(mode);
            }
        }
        return modes;
    }

    public HammerMode getMode(ItemStack tool) {
        HammerMode stored = tool.getOrDefault(ModDataComponents.HAMMER_MODE.get(), HammerMode.SIZE_3X3);
        List<HammerMode> available = availableHammerModes(tool);
        return available.contains(stored) ? stored : HammerMode.SIZE_3X3;
    }

    @Override
    public List<BlockPos> getBlocksToBreak(ItemStack tool, Level level, BlockPos origin, ServerPlayer player) {
        // Re-picks from the player's eyes to learn which face was hit, because the plane's
        // orientation depends on it. If the pick hits no block, nothing extra breaks.
        HitResult hit = player.pick(player.blockInteractionRange(), 1.0f, false);
        if (hit.getType() != HitResult.Type.BLOCK) return List.of();
        return getAreaPositions(tool, origin, ((BlockHitResult) hit).getDirection().getAxis());
    }

    /**
     * Lays out a square plane perpendicular to the given axis, excluding the origin. Range 1 gives
     * 8 positions. For axis Y, the offsets go along x and z, giving a flat layer.
     */
    public List<BlockPos> getAreaPositions(ItemStack tool, BlockPos origin, Direction.Axis axis) {
        int range = getMode(tool).getRange();
        List<BlockPos> positions = new ArrayList<>();
        for (int a = -range; a <= range; a++) {
            for (int b = -range; b <= range; b++) {
                if (a == 0 && b == 0) continue;
                BlockPos pos = switch (axis) {
                    case X -> origin.offset(0, b, a);
                    case Y -> origin.offset(a, 0, b);
                    case Z -> origin.offset(a, b, 0);
                };
                positions.add(pos);
            }
        }
        return positions;
    }

    @Override
    public void cycleUpgradeMode(ItemStack tool) {
        List<HammerMode> modes = availableHammerModes(tool);
        if (modes.size() <= 1) return;
        // If the stored mode is not available, getMode yields SIZE_3X3. Cycling then continues
        // from there, or from the start of the list when SIZE_3X3 itself is absent.
        int idx = modes.indexOf(getMode(tool));
        tool.set(ModDataComponents.HAMMER_MODE.get(), modes.get((idx + 1) % modes.size()));
    }

    @Override
    public MiningMode getMiningMode() {
        return MiningMode.HAMMER;
    }

    @Override
    public float getSpeedMultiplier(ItemStack tool) {
        // The speed multiplier comes from the selected HammerMode, so larger areas can mine at a
        // different speed.
        return getMode(tool).getSpeedMultiplier();
    }

    @Override
    public String getModeDescriptor(ItemStack tool) {
        return getMode(tool).getDisplayName();
    }
}
