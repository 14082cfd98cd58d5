/*
 * Covers the HAMMER, VEIN_MINE and CHAINSAW upgrades and the two ways a held tool changes mode.
 * Sneak-use cycles MINING_MODE and reports it in an overlay, and the H key, processed by a client
 * tick, cycles the upgrade's own sub-mode. switchTo puts a tool into the needed mode before each
 * block test. The tests then break or use one block and check which neighbours changed and which
 * stayed.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.utility.enums.HammerMode;
import com.alrono.scgtools.utility.enums.MiningMode;
import com.alrono.scgtools.utility.enums.ToolTier;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MiningUpgradeTest extends GameTest {
    /** Sneak-uses the held tool until it is in the given mode. */
    private static void switchTo(MiningMode mode) {
        // Sneaking makes use cycle the mode; it is released afterwards so later uses act normally.
        player.setShiftKeyDown(true);
        // At most three uses, one full trip through the three modes seen below. If the mode is
        // never reached, the loop still ends and the assertion fails.
        for (int i = 0; i < 3 && player.getMainHandItem().get(ModDataComponents.MINING_MODE.get()) != mode; i++) {
            player.useItem(InteractionHand.MAIN_HAND);
        }
        player.setShiftKeyDown(false);
        assertEquals(mode, player.getMainHandItem().get(ModDataComponents.MINING_MODE.get()));
    }

    private static void pressCycleKey() {
        // Registers an H press; the client tick handles it.
        KeyMapping.click(GLFW.GLFW_KEY_H);
        Minecraft.getInstance().tick();
    }

    @Test
    void sneakUseCyclesModesAndTheKeyCyclesTheUpgradeSubMode() {
        hold(upgraded(tool(ModItems.PICKAXE, ToolTier.NETHERITE), ModUpgrades.HAMMER, ModUpgrades.VEIN_MINE));
        // From Normal the order is Hammer, Special, then back to Normal.
        player.setShiftKeyDown(true);
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals("Mining Mode: Hammer", lastOverlay());
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals("Mining Mode: Special", lastOverlay());
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals("Mining Mode: Normal", lastOverlay());

        switchTo(MiningMode.HAMMER);
        // One press in hammer mode moves the sub-mode to SIZE_5X5.
        pressCycleKey();
        assertEquals("Hammer: 5x5", lastOverlay());
        assertEquals(HammerMode.SIZE_5X5, player.getMainHandItem().get(ModDataComponents.HAMMER_MODE.get()));

        hold(upgraded(tool(ModItems.SWORD, ToolTier.DIAMOND), ModUpgrades.TELEPORT));
        // One press on a TELEPORT sword reports Teleport: OFF.
        pressCycleKey();
        assertEquals("Teleport: OFF", lastOverlay());
    }

    @Test
    void hammerBreaksTheSquareAcrossTheFaceLookedAtAndWorksTheSquareOnUse() {
        hold(upgraded(tool(ModItems.PICKAXE, ToolTier.IRON), ModUpgrades.HAMMER));
        switchTo(MiningMode.HAMMER);
        BlockPos center = area.above();
        for (int x = -1; x <= 1; x++)
            for (int y = -1; y <= 1; y++) set(center.offset(x, y, 0), Blocks.STONE);
        set(center.offset(1, 1, 0), Blocks.OBSIDIAN);
        set(center.offset(0, 0, 1), Blocks.STONE);
        // In hammer mode an iron pickaxe mines stone at 6.0 * 0.75 = 4.5.
        assertEquals(6.0F * 0.75F, player.getDestroySpeed(Blocks.STONE.defaultBlockState(), center), 1e-4);

        // Facing the centre's face, the break clears the 3x3 in the x-y plane except the obsidian
        // corner. The stone behind the centre stays.
        player.lookAt(Vec3.atCenterOf(center));
        player.gameMode.destroyBlock(center);
        for (int x = -1; x <= 1; x++)
            for (int y = -1; y <= 1; y++)
                assertEquals(x == 1 && y == 1 ? Blocks.OBSIDIAN : Blocks.AIR, block(center.offset(x, y, 0)));
        assertEquals(Blocks.STONE, block(center.offset(0, 0, 1)));

        hold(upgraded(tool(ModItems.SHOVEL, ToolTier.IRON), ModUpgrades.HAMMER));
        switchTo(MiningMode.HAMMER);
        // The square sits 3 blocks further along z in the ground layer. One shovel use in hammer
        // mode turns all nine grass blocks into paths.
        BlockPos ground = area.offset(0, -1, 3);
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) set(ground.offset(x, 0, z), Blocks.GRASS_BLOCK);
        player.useItemOn(ground, Direction.UP, InteractionHand.MAIN_HAND);
        for (int x = -1; x <= 1; x++)
            for (int z = -1; z <= 1; z++) assertEquals(Blocks.DIRT_PATH, block(ground.offset(x, 0, z)));
    }

    @Test
    void veinMineBreaksTheConnectedOreOfTheSameKindOnly() {
        // The deepslate iron ore at (2,1,1) touches (1,0,0) only diagonally, yet it is mined with
        // the rest. Stone and coal ore are left, so the vein follows iron of either kind.
        hold(upgraded(tool(ModItems.PICKAXE, ToolTier.DIAMOND), ModUpgrades.VEIN_MINE));
        switchTo(MiningMode.SPECIAL);
        set(area, Blocks.IRON_ORE);
        set(area.offset(1, 0, 0), Blocks.IRON_ORE);
        set(area.offset(2, 1, 1), Blocks.DEEPSLATE_IRON_ORE);
        set(area.offset(-1, 0, 0), Blocks.STONE);
        set(area.offset(0, 1, 0), Blocks.COAL_ORE);
        player.gameMode.destroyBlock(area);
        assertEquals(Blocks.AIR, block(area.offset(1, 0, 0)));
        assertEquals(Blocks.AIR, block(area.offset(2, 1, 1)));
        assertEquals(Blocks.STONE, block(area.offset(-1, 0, 0)));
        assertEquals(Blocks.COAL_ORE, block(area.offset(0, 1, 0)));

        set(area, Blocks.STONE);
        player.gameMode.destroyBlock(area);
        assertEquals(Blocks.STONE, block(area.offset(-1, 0, 0)));
    }

    @Test
    void chainsawFellsATreeWithNaturalLeavesOnly() {
        hold(upgraded(tool(ModItems.AXE, ToolTier.IRON), ModUpgrades.CHAINSAW));
        switchTo(MiningMode.SPECIAL);
        // Two 4-log columns 4 blocks apart, each with one leaf block beside its top: natural on
        // the tree, PERSISTENT on the build.
        BlockPos tree = area;
        BlockPos build = area.offset(4, 0, 0);
        for (int y = 0; y < 4; y++) {
            set(tree.offset(0, y, 0), Blocks.OAK_LOG);
            set(build.offset(0, y, 0), Blocks.OAK_LOG);
        }
        set(tree.offset(1, 3, 0), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, false));
        set(build.offset(1, 3, 0), Blocks.OAK_LEAVES.defaultBlockState().setValue(LeavesBlock.PERSISTENT, true));
        // Breaking the bottom log of each fells the whole tree but removes only the broken log of
        // the build, leaving its upper three logs.
        player.gameMode.destroyBlock(tree);
        player.gameMode.destroyBlock(build);
        for (int y = 1; y < 4; y++) {
            assertEquals(Blocks.AIR, block(tree.offset(0, y, 0)));
            assertEquals(Blocks.OAK_LOG, block(build.offset(0, y, 0)));
        }
        assertEquals(Blocks.AIR, block(build));
    }
}
