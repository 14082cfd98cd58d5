/*
 * Tree-felling upgrade for the SPECIAL mode. Breaking a log selects every connected block of the
 * same type, but only when natural leaves touch that log group.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.utility.enums.MiningMode;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.search.BlockSearch;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ChainsawUpgrade extends ToolUpgrade implements BlockBreakingUpgrade {

    /**
     * Passed to the flood fill as its block limit so one break cannot select an unbounded
     * structure.
     */
    public static final int MAX_BLOCKS = 256;

    public ChainsawUpgrade(ToolTier min_tier,
                           String display_name,
                           TagKey<Item> applicable_to) {
        super(min_tier, display_name, applicable_to);
    }

    @Override
    public MiningMode getMiningMode() {
        return MiningMode.SPECIAL;
    }

    @Override
    public String getModeDescriptor(ItemStack tool) {
        return getDisplayName();
    }

    @Override
    public float getSpeedMultiplier(ItemStack tool) {
        return 1.0f;
    }

    @Override
    public List<BlockPos> getBlocksToBreak(ItemStack tool, Level level, BlockPos origin, ServerPlayer player) {
        BlockState initial_state = level.getBlockState(origin);
        // Non-log blocks get no extra breaks, so the tool behaves normally on them.
        if (!initial_state.is(BlockTags.LOGS)) return List.of();

        Block target_block = initial_state.getBlock();

        // Matches the exact block of the starting log, so a tree of one wood type never spreads
        // into touching logs of another type.
        List<BlockPos> connected = BlockSearch.floodFill(
                level,
                origin,
                pos -> pos.is(target_block),
                MAX_BLOCKS );

        // Rejects player-built log structures: the origin or at least one connected log must touch
        // natural leaves.
        boolean is_valid_tree = hasNaturalLeaves(level, origin) ||
                connected.stream().anyMatch(pos -> hasNaturalLeaves(level, pos));

        if (!is_valid_tree) return List.of();

        return connected;
    }

    private static boolean hasNaturalLeaves(Level level, BlockPos pos) {
        for (Direction dir : Direction.values()) {
            BlockState neighbor = level.getBlockState(pos.relative(dir));
            if (neighbor.is(BlockTags.LEAVES)) {
                // Leaves lacking the PERSISTENT property default to true here, so they count as
                // player-placed and do not qualify.
                if (!neighbor.getValueOrElse(LeavesBlock.PERSISTENT, true)) {
                    return true;
                }
            }
        }
        return false;
    }
}
