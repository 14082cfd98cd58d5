/*
 * Lets a tool switch between a default NORMAL mode and the modes contributed by its installed
 * block-breaking upgrades, and applies the current mode's behaviour. The installed upgrades and
 * the selected mode live on the ItemStack as the TOOL_UPGRADES and MINING_MODE data components, so
 * every method re-reads the stack rather than caching anything. Mode switching, tooltips, the
 * cycle key and area use all find the first upgrade whose mining mode equals the stored mode and
 * delegate to it. Only server-side calls change the stack, while the client side just reports the
 * interaction result.
 */
package com.alrono.scgtools.item.tools;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.upgrades.BlockBreakingUpgrade;
import com.alrono.scgtools.item.tools.upgrades.HammerUpgrade;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.MiningMode;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A block-interacting spec of {@link EvolvingTool}: mining and area operations driven by the
 * installed upgrades.
 */
public interface MiningEvolvingTool extends EvolvingTool {

    /**
     * Builds the selectable modes for the stack. NORMAL is always present, even with no upgrades,
     * and each mode appears once however many upgrades share it.
     */
    default List<MiningMode> availableModes(ItemStack stack) {
        List<MiningMode> modes = new ArrayList<>();
        modes.add(MiningMode.NORMAL);
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null) return modes;
        for (ToolUpgrade upgrade : upgrades) {
            if (upgrade instanceof BlockBreakingUpgrade bbu && !modes.contains(bbu.getMiningMode())) {
                modes.add(bbu.getMiningMode());
            }
        }
        // Sorting by id keeps the cycle order independent of the order in which upgrades were
        // installed.
        modes.sort(Comparator.comparingInt(MiningMode::getId));
        return modes;
    }

    default void cycleMiningMode(ItemStack stack) {
        List<MiningMode> modes = availableModes(stack);
        // With only NORMAL available there is nothing to cycle, so the stored mode is left
        // untouched.
        if (modes.size() <= 1) return;
        MiningMode current = stack.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL);
        // If the stored mode is no longer offered, for example because its upgrade is gone,
        // indexOf returns -1 and the next line wraps to index 0 (NORMAL). With three modes and idx
        // 2, (2 + 1) % 3 also gives 0.
        int idx = modes.indexOf(current);
        stack.set(ModDataComponents.MINING_MODE.get(), modes.get((idx + 1) % modes.size()));
    }

    /**
     * Emits at most one tooltip line and stays silent when the tool has no alternative modes.
     */
    default void miningModeTooltip(ItemStack stack, Consumer<Component> builder) {
        List<MiningMode> modes = availableModes(stack);
        if (modes.size() <= 1) return;
        MiningMode mode = stack.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL);
        String line = "Mode: " + mode.getDisplayName();
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades != null) {
            for (ToolUpgrade upg : upgrades) {
                // Only the first upgrade matching the current mode supplies the descriptor. An
                // empty descriptor leaves the line as just "Mode: <name>".
                if (upg instanceof BlockBreakingUpgrade bbu && bbu.getMiningMode() == mode) {
                    String desc = bbu.getModeDescriptor(stack);
                    if (!desc.isEmpty()) line += " (" + desc + ")";
                    break;
                }
            }
        }
        builder.accept(Component.literal(line));
    }

    /**
     * Right-click handler. It returns PASS when there is nothing to switch to, which lets other
     * use handling run.
     */
    default InteractionResult changeMiningMode(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (availableModes(stack).size() <= 1) return InteractionResult.PASS;
        // The mode is changed and announced only on the server. The client still returns CONSUME
        // so both sides report the same result.
        if (level instanceof ServerLevel) {
            cycleMiningMode(stack);
            MiningMode mode = stack.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL);
            player.sendOverlayMessage(Component.literal("Mining Mode: " + mode.getDisplayName()));
        }
        return InteractionResult.CONSUME;
    }

    @Override
    default void handleCycleKey(ServerPlayer player, ItemStack stack) {
        // The cycle key cycles the sub-mode of the upgrade behind the current mode, not the mining
        // mode itself. NORMAL has no such upgrade, so the key does nothing there.
        MiningMode mode = stack.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL);
        if (mode == MiningMode.NORMAL) return;
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null) return;
        for (ToolUpgrade upg : upgrades) {
            if (upg instanceof BlockBreakingUpgrade bbu && bbu.getMiningMode() == mode) {
                bbu.cycleUpgradeMode(stack);
                String desc = bbu.getModeDescriptor(stack);
                // Upgrades with an empty descriptor cycle silently, without an overlay message.
                if (!desc.isEmpty()) {
                    player.sendOverlayMessage(Component.literal(upg.getDisplayName() + ": " + desc));
                }
                break;
            }
        }
    }

    /**
     * Replays a use action, such as a right-click effect, on each extra position chosen by the
     * active upgrade. It runs only on the server and only outside NORMAL mode.
     */
    default void useOnArea(UseOnContext context, Function<UseOnContext, InteractionResult> action,
                           boolean horizontalOnly) {
        if (!(context.getLevel() instanceof ServerLevel)) return;
        ItemStack stack = context.getItemInHand();
        MiningMode mode = stack.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL);
        if (mode == MiningMode.NORMAL) return;
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null) return;
        for (ToolUpgrade upg : upgrades) {
            if (upg instanceof BlockBreakingUpgrade bbu && bbu.getMiningMode() == mode) {
                List<BlockPos> positions;
                // Hammers lay out their plane from an axis: the clicked face's axis, or Y when
                // horizontalOnly forces a flat layer. Other upgrades supply positions through
                // getBlocksToUse, which is empty unless they override it.
                if (upg instanceof HammerUpgrade hammer) {
                    Direction.Axis axis = horizontalOnly ? Direction.Axis.Y : context.getClickedFace().getAxis();
                    positions = hammer.getAreaPositions(stack, context.getClickedPos(), axis);
                } else {
                    positions = bbu.getBlocksToUse(stack, context.getLevel(), context.getClickedPos(), context.getClickedFace());
                }
                for (BlockPos pos : positions) {
                    // Checked before each position so the loop stops partway through once the
                    // shared stack is depleted by earlier applications.
                    if (isDepleted(stack)) break;
                    // Each position gets its own hit at the block centre, carrying the original
                    // clicked face. The same stack is passed, so durability changes made by one
                    // call are seen by the next.
                    BlockHitResult hit = new BlockHitResult(
                            Vec3.atCenterOf(pos), context.getClickedFace(), pos, context.isInside());
                    action.apply(new UseOnContext(context.getLevel(), context.getPlayer(),
                            context.getHand(), stack, hit));
                }
                break;
            }
        }
    }
}
