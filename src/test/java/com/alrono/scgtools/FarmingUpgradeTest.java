/*
 * Exercises the farming upgrades in SPECIAL mode: FERTILIZER on hoes and COMPACTOR on shovels. The
 * tests check the block each upgrade places and its LEVEL, crop growth and trampling on fertilized
 * farmland, and the movement-speed modifier compacted earth gives a player or a ridden mount. A
 * client-side particle check is also included. The tests run on the ground layer one below each
 * test's area.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrono.scgtools.block.CompactedEarthBlock;
import com.alrono.scgtools.block.FertilizedFarmlandBlock;
import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.utility.enums.MiningMode;
import com.alrono.scgtools.utility.enums.ToolTier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.FarmlandBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class FarmingUpgradeTest extends GameTest {
    /**
     * Writes MINING_MODE directly instead of sneak-cycling, then puts the stack in the main hand.
     * It returns the stack so the test can read its damage later.
     */
    private static ItemStack special(ItemStack stack) {
        stack.set(ModDataComponents.MINING_MODE.get(), MiningMode.SPECIAL);
        return hold(stack);
    }

    /**
     * getValue throws if the block at pos has no AGE property, so only call this on crop
     * positions.
     */
    private static int age(BlockPos pos) {
        return level.getBlockState(pos).getValue(CropBlock.AGE);
    }

    @Test
    void fertilizerTillsTheSquareIntoFertilizedFarmlandThatSpeedsCropsAndIsNeverTrampled() {
        special(upgraded(tool(ModItems.HOE, ToolTier.IRON), ModUpgrades.FERTILIZER));
        BlockPos ground = area.below();
        // Lays a 3x3 of dirt centred under the area; one use is expected to till the whole square.
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) set(ground.offset(x, 0, z), Blocks.DIRT);
        player.useItemOn(ground, Direction.UP, InteractionHand.MAIN_HAND);
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockState state = level.getBlockState(ground.offset(x, 0, z));
                assertEquals(ModBlocks.FERTILIZED_FARMLAND.get(), state.getBlock());
                // An iron hoe gives every tilled block LEVEL 1.
                assertEquals(1, state.getValue(FertilizedFarmlandBlock.LEVEL));
            }
        }

        // Plain farmland 4 blocks east lies outside the 3x3 and serves as the comparison plot.
        BlockPos plain = ground.offset(4, 0, 0);
        set(plain, Blocks.FARMLAND);
        set(area, Blocks.WHEAT);
        set(plain.above(), Blocks.WHEAT);
        // One random tick on each soil and crop: wheat on fertilized land goes from age 0 to 2, on
        // plain farmland only to 1.
        for (BlockPos pos : new BlockPos[] {ground, area, plain, plain.above()}) level.randomTick(pos);
        assertEquals(2, age(area));
        assertEquals(1, age(plain.above()));

        Zombie zombie = new Zombie(level);
        // Both calls drop a zombie 3.0 blocks onto a block. Plain farmland turns to dirt, while
        // fertilized farmland keeps its block.
        block(ground).fallOn(level, level.getBlockState(ground.offset(1, 0, 0)), ground.offset(1, 0, 0), zombie, 3.0);
        block(plain).fallOn(level, level.getBlockState(plain), plain, zombie, 3.0);
        assertEquals(ModBlocks.FERTILIZED_FARMLAND.get(), block(ground.offset(1, 0, 0)));
        assertEquals(Blocks.DIRT, block(plain));
    }

    @Test
    void fertilizerKeepsMoistureAndNeverLowersTheLevel() {
        // Fertilizing farmland that already has moisture 7 must keep that moisture.
        BlockPos ground = area.below();
        set(ground, Blocks.FARMLAND.defaultBlockState().setValue(FarmlandBlock.MOISTURE, 7));
        special(upgraded(tool(ModItems.HOE, ToolTier.DIAMOND), ModUpgrades.FERTILIZER));
        player.useItemOn(ground, Direction.UP, InteractionHand.MAIN_HAND);
        BlockState state = level.getBlockState(ground);
        // A diamond hoe yields LEVEL 2, one above the iron hoe's 1.
        assertEquals(2, state.getValue(FertilizedFarmlandBlock.LEVEL));
        assertEquals(7, state.getValue(FarmlandBlock.MOISTURE));

        // Re-fertilizing with an iron hoe must leave the LEVEL at 2 rather than dropping it to the
        // iron hoe's 1.
        special(upgraded(tool(ModItems.HOE, ToolTier.IRON), ModUpgrades.FERTILIZER));
        player.useItemOn(ground, Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(2, level.getBlockState(ground).getValue(FertilizedFarmlandBlock.LEVEL));
    }

    @Test
    void compactorMakesCompactedEarthThatSpeedsUpWhoeverStandsOrRidesOnIt() {
        // An iron shovel turns grass into compacted earth at LEVEL 1, and the single block costs 1
        // point of durability.
        ItemStack shovel = special(upgraded(tool(ModItems.SHOVEL, ToolTier.IRON), ModUpgrades.COMPACTOR));
        BlockPos ground = area.below();
        set(ground, Blocks.GRASS_BLOCK);
        player.useItemOn(ground, Direction.UP, InteractionHand.MAIN_HAND);
        assertEquals(ModBlocks.COMPACTED_EARTH.get(), block(ground));
        assertEquals(1, level.getBlockState(ground).getValue(CompactedEarthBlock.LEVEL));
        assertEquals(1, shovel.getDamageValue());

        // Standing on the block, one tick multiplies movement speed by 1.10. Moving 3 blocks away
        // and ticking again returns it to base.
        double base = player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue();
        player.setPos(area.getX() + 0.5, area.getY(), area.getZ() + 0.5);
        player.tick();
        assertEquals(base * 1.10, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        player.setPos(area.getX() + 3.5, area.getY(), area.getZ() + 0.5);
        player.tick();
        assertEquals(base, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);

        // A zombie serves as the mount; while it is ridden, the scgtools:compacted_earth_speed
        // modifier lands on it and the rider's own speed stays at base.
        Zombie horse = new Zombie(level);
        level.addFreshEntity(horse);
        horse.setPos(area.getX() + 0.5, area.getY(), area.getZ() + 0.5);
        player.startRiding(horse);
        player.tick();
        assertTrue(horse.getAttribute(Attributes.MOVEMENT_SPEED).hasModifier(
                net.minecraft.resources.Identifier.fromNamespaceAndPath("scgtools", "compacted_earth_speed")));
        assertEquals(base, player.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        // After the rider leaves and the zombie ticks, its speed is expected back at the
        // unmodified 0.23.
        player.stopRiding();
        horse.tick();
        assertEquals(0.23, horse.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);

        // Client side: a copy of the shovel goes into the client player's hand on the block. Ten
        // client ticks must leave dust particles of colour 0xD0D0D0 in the client level.
        var client = Minecraft.getInstance();
        client.player.setItemInHand(InteractionHand.MAIN_HAND, shovel.copy());
        client.player.setPos(area.getX() + 0.5, area.getY(), area.getZ() + 0.5);
        for (int i = 0; i < 10; i++) client.tick();
        assertTrue(client.level.particles.stream().anyMatch(p -> p.options() instanceof DustParticleOptions dust
                && dust.color() == 0xD0D0D0));
        assertFalse(client.level.particles.isEmpty());
    }
}
