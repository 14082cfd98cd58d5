/*
 * Widens a player's single block break into an area break when the held evolving tool is in a
 * mining mode other than normal. Each block-breaking upgrade whose mode matches supplies extra
 * positions, and every position the tool can harvest is destroyed through the player's game mode.
 * A shared set of in-progress positions makes the nested break events this causes return early, so
 * an area break never expands again.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.item.tools.upgrades.BlockBreakingUpgrade;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.MiningMode;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

@EventBusSubscriber(modid = "scgtools")
public class ModBlockBreakEvents {

    /**
     * Positions this handler is destroying right now; shared across the nested event calls, and
     * each entry is removed by the finally block once its break ends, even on an exception.
     */
    private static final Set<BlockPos> BREAKING = new HashSet<>();

    @SubscribeEvent
    public static void onBlockBreak(BreakBlockEvent event) {
        if (event.isCanceled()) return;
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        BlockPos origin = event.getPos();
        // A break event for a position in the set was fired by this handler's own destroyBlock
        // call, so expanding it again would recurse.
        if (BREAKING.contains(origin)) return;

        ItemStack tool = player.getMainHandItem();
        if (!(tool.getItem() instanceof EvolvingTool)) return;
        List<ToolUpgrade> upgrades = tool.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null || upgrades.isEmpty()) return;

        MiningMode mode = tool.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL);
        // Normal mode is plain single-block mining, so the extra work is skipped.
        if (mode == MiningMode.NORMAL) return;

        for (ToolUpgrade upgrade : upgrades) {
            if (!(upgrade instanceof BlockBreakingUpgrade breaker)) continue;
            // Only upgrades matching the selected mode contribute; if several match, each one adds
            // its own positions in turn.
            if (breaker.getMiningMode() != mode) continue;

            for (BlockPos pos : breaker.getBlocksToBreak(tool, level, origin, player)) {
                // Only break blocks the held tool can properly mine.
                if (!tool.isCorrectToolForDrops(level.getBlockState(pos))) continue;
                // add returns false while the same position is still being destroyed further up
                // the call stack, so it is not broken twice at once.
                if (!BREAKING.add(pos)) continue;
                try {
                    // destroyBlock fires a nested BreakBlockEvent, which the
                    // BREAKING guard above skips.
                    player.gameMode.destroyBlock(pos);
                } finally {
                    BREAKING.remove(pos);
                }
            }
        }
    }
}
