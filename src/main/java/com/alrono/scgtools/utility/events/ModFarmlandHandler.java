/*
 * Turns hoe tilling with a fertilizer-equipped mining tool into fertilized farmland carrying the
 * upgrade's level, and stops fertilized farmland from being trampled. Tilling sets the event's
 * final state in one of three ways: raising the level of existing fertilized farmland, converting
 * plain farmland while keeping its moisture, or converting any block whose own tilled result is
 * farmland. Depleted tools, tools without an active fertilizer upgrade and levels of zero or below
 * leave the event untouched.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.block.FertilizedFarmlandBlock;
import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.item.tools.MiningEvolvingTool;
import com.alrono.scgtools.item.tools.upgrades.FertilizerUpgrade;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.event.level.BlockEvent;

@EventBusSubscriber(modid = "scgtools")
public class ModFarmlandHandler {

    @SubscribeEvent
    public static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
        if (event.getItemAbility() != ItemAbilities.HOE_TILL) return;

        ItemStack tool = event.getHeldItemStack();
        if (!(tool.getItem() instanceof MiningEvolvingTool miningTool)) return;
        // A depleted tool tills as usual, with no fertilizer effect.
        if (miningTool.isDepleted(tool)) return;

        FertilizerUpgrade fertilizerUpgrade = FertilizerUpgrade.active(tool);
        if (fertilizerUpgrade == null) return;

        int newLevel = fertilizerUpgrade.getLevel(tool);
        if (newLevel <= 0) return;

        BlockState originalState = event.getFinalState();

        BlockState newTilledState = ModBlocks.FERTILIZED_FARMLAND.get().defaultBlockState()
                .setValue(FertilizedFarmlandBlock.LEVEL, newLevel)
                .setValue(FertilizedFarmlandBlock.FRESH, true);

        // Equal or lower levels keep the existing state; for example, level 2 farmland re-tilled
        // at level 3 becomes level 3 and fresh, while re-tilling at level 1 leaves it at level 2.
        if (originalState.is(ModBlocks.FERTILIZED_FARMLAND.get())) {
            int currentLevel = originalState.getValue(FertilizedFarmlandBlock.LEVEL);
            // Re-tilling with a higher level upgrades the farmland and marks it fresh.
            if (currentLevel < newLevel) {
                event.setFinalState(originalState
                        .setValue(FertilizedFarmlandBlock.LEVEL, newLevel)
                        .setValue(FertilizedFarmlandBlock.FRESH, true));
            }
            return;
        }

        if (originalState.is(Blocks.FARMLAND)) {
            int wetness = originalState.getValue(FarmlandBlock.MOISTURE);
            // Copying the moisture means converting wet farmland does not dry it out.
            event.setFinalState(newTilledState.setValue(FarmlandBlock.MOISTURE, wetness));
            return;
        }

        // Grass, dirt, or other tillable block
        BlockState tilled = originalState.getBlock()
                .getToolModifiedState(originalState, event.getContext(), ItemAbilities.HOE_TILL, true);

        // If this cannot be tilled, stop immediately
        if (tilled == null || !tilled.is(Blocks.FARMLAND)) return;

        // Never convert into FarmlandBlock itself, always into our custom block
        event.setFinalState(newTilledState);
    }

    /**
     * Cancels trampling only for fertilized farmland; plain farmland is still trampled as usual.
     */
    @SubscribeEvent
    public static void onTrample(BlockEvent.FarmlandTrampleEvent event) {
        if (event.getLevel().getBlockState(event.getPos()).getBlock() instanceof FertilizedFarmlandBlock) {
            event.setCanceled(true);
        }
    }
}
