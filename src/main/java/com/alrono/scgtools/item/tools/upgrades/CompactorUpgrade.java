/*
 * SPECIAL-mode upgrade that turns compactable ground into compacted earth on right-click instead
 * of breaking extra blocks. Its strength level is stored on the stack as COMPACTOR_LEVEL, with the
 * tool tier's id as the upper bound. The cycle key steps through the levels, and the tooltip shows
 * them as a percentage. The static active method finds the installed compactor when the tool is in
 * SPECIAL mode.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.block.CompactedEarthBlock;
import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.utility.enums.MiningMode;
import com.alrono.scgtools.utility.enums.ToolTier;
import com.alrono.scgtools.utility.tags.ModTags;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BambooSaplingBlock;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jspecify.annotations.Nullable;

public class CompactorUpgrade extends ToolUpgrade implements BlockBreakingUpgrade {

    public CompactorUpgrade(ToolTier min_tier, String display_name, TagKey<Item> applicable_to) {
        super(min_tier, display_name, applicable_to);
    }

    @Override
    public void onApply(ItemStack stack) {
        // A newly installed compactor starts at the highest level the tool's tier allows.
        stack.set(ModDataComponents.COMPACTOR_LEVEL.get(), getMaxLevel(stack));
    }

    public int getMaxLevel(ItemStack tool) {
        ToolTier tier = tool.get(ModDataComponents.TOOL_TIER.get());
        // A tool without a tier yields 0.
        return tier == null ? 0 : tier.getId();
    }

    public int getSelectedLevel(ItemStack tool) {
        int max = getMaxLevel(tool);
        // Falls back to the maximum when nothing is stored, then clamps to 1..max. A stored level
        // from an earlier, higher tier is therefore pulled back into range.
        return Mth.clamp(tool.getOrDefault(ModDataComponents.COMPACTOR_LEVEL.get(), max), 1, max);
    }

    /**
     * Linear in the level: level 1 gives 10 and level 3 gives 20.
     */
    public static int bonusPercent(int level) {
        return 5 * (level + 1);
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
        return "+" + bonusPercent(getSelectedLevel(tool)) + "%";
    }

    @Override
    public void cycleUpgradeMode(ItemStack tool) {
        int max = getMaxLevel(tool);
        // A maximum of 1 (or less) has only one selectable level, so there is nothing to cycle.
        if (max <= 1) return;
        // Steps up and wraps to 1. With max 3 the sequence is 1 → 2 → 3 → 1.
        tool.set(ModDataComponents.COMPACTOR_LEVEL.get(), getSelectedLevel(tool) % max + 1);
    }

    @Override
    public List<BlockPos> getBlocksToBreak(ItemStack tool, Level level, BlockPos origin, ServerPlayer player) {
        // Compacting happens through tryCompact, not through mining, so no extra blocks are
        // broken.
        return List.of();
    }

    // Interact with Block: convert the clicked compactable block (or the one below it) into compacted earth.
    public InteractionResult tryCompact(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos clicked = context.getClickedPos();
        // Clicking the underside of a block never compacts.
        if (context.getClickedFace() == Direction.DOWN) return InteractionResult.PASS;

        // Prefers the clicked block. Otherwise it tries the block below, so clicking something
        // standing on compactable ground still compacts that ground.
        BlockPos target = isCompactable(level.getBlockState(clicked)) ? clicked
                : isCompactable(level.getBlockState(clicked.below())) ? clicked.below() : null;
        if (target == null) return InteractionResult.PASS;

        // Leave blocks under plants alone.
        if (isPlant(level.getBlockState(target.above()))) return InteractionResult.PASS;

        ItemStack stack = context.getItemInHand();
        BlockState newState = ModBlocks.COMPACTED_EARTH.get().defaultBlockState()
                .setValue(CompactedEarthBlock.LEVEL, getSelectedLevel(stack));
        // Re-compacting at the same level is a PASS, so no sound or durability is spent. Compacted
        // earth at a different level is still replaced.
        if (level.getBlockState(target) == newState) return InteractionResult.PASS;

        Player player = context.getPlayer();
        // The sound is played on both sides, but the block change, game event and durability cost
        // happen only on the server.
        level.playSound(player, target, SoundEvents.SHOVEL_FLATTEN, SoundSource.BLOCKS, 1.0f, 1.0f);
        if (!level.isClientSide()) {
            // Durability is charged only when a player is present, so a context without a player
            // changes the block for free.
            level.setBlock(target, newState, Block.UPDATE_NEIGHBORS | Block.UPDATE_CLIENTS | Block.UPDATE_IMMEDIATE);
            level.gameEvent(GameEvent.BLOCK_CHANGE, target, GameEvent.Context.of(player, newState));
            if (player != null) stack.hurtAndBreak(1, player, context.getHand().asEquipmentSlot());
        }
        return InteractionResult.SUCCESS;
    }

    private static boolean isCompactable(BlockState state) {
        return state.is(ModTags.Blocks.COMPACTABLE) || state.is(ModBlocks.COMPACTED_EARTH.get());
    }

    private static boolean isPlant(BlockState state) {
        return state.getBlock() instanceof VegetationBlock || state.getBlock() instanceof SugarCaneBlock
                || state.getBlock() instanceof BambooStalkBlock || state.getBlock() instanceof BambooSaplingBlock;
    }

    /** The installed, active compactor — present only when a compactor is installed and the tool is in Special mode. */
    public static @Nullable CompactorUpgrade active(ItemStack stack) {
        // Returns the first installed compactor, and only when the stored mode is SPECIAL.
        if (stack.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL) != MiningMode.SPECIAL) return null;
        List<ToolUpgrade> upgrades = stack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null) return null;
        for (ToolUpgrade upg : upgrades) {
            if (upg instanceof CompactorUpgrade compactor) return compactor;
        }
        return null;
    }
}
