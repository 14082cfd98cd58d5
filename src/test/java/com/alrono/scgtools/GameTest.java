/*
 * Base class for the test classes: bootGame runs before a class's tests and caches the game, its
 * server level and its player in static fields. Because every test shares that one player and
 * level, resetPlayer before each test has to undo everything earlier tests changed. It clears
 * inventory, off hand, selected slot, creative and sneak flags, XP, overlay messages and rotation,
 * then moves the player to a new area with a stone floor. The static helpers build tiered stacks,
 * apply upgrades, hold stacks and read or write blocks.
 */
package com.alrono.scgtools;

import com.alrono.scgtools.item.tools.EvolvingTool;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.loading.StandInLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the stand-in game once, as the start command does, and gives each test a fresh player
 * standing on its own patch of ground.
 */
public abstract class GameTest {
    protected static StandInLauncher.Game game;
    protected static ServerLevel level;
    protected static ServerPlayer player;
    /**
     * Shared by all subclasses, so each test in the run gets a new area whatever class it belongs
     * to.
     */
    private static int nextArea = 0;
    /** The test's own area: ground (stone) at y 63 below it, air from y 64 up. */
    protected BlockPos area;

    @BeforeAll
    static void bootGame() throws Exception {
        game = StandInLauncher.boot();
        level = game.serverLevel;
        player = game.player;
    }

    @BeforeEach
    void resetPlayer() {
        // Pre-increment gives the first test x 100, the next x 200. The floor spans only x-6 to
        // x+6, so areas never overlap.
        area = new BlockPos(100 * ++nextArea, 64, 0);
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) player.getInventory().setItem(i, ItemStack.EMPTY);
        player.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        player.getInventory().setSelectedSlot(0);
        player.setCreative(false);
        player.setShiftKeyDown(false);
        // Giving the negative of the current total brings the XP back to 0.
        player.giveExperiencePoints(-player.totalExperience);
        player.overlayMessages.clear();
        player.setXRot(0);
        player.setYRot(0);
        for (int x = -6; x <= 6; x++)
            for (int z = -6; z <= 6; z++) set(area.offset(x, -1, z), Blocks.STONE);
        // The player stands at area height, 2.5 blocks toward negative z from the area's centre,
        // so blocks at the area are within reach.
        player.setPos(area.getX() + 0.5, area.getY(), area.getZ() - 2.5);
    }

    protected static ItemStack tool(Supplier<? extends Item> item, ToolTier tier) {
        // applyTier needs the level's registry access. The cast fails for any item that is not an
        // EvolvingTool.
        ItemStack stack = new ItemStack(item.get());
        ((EvolvingTool) stack.getItem()).applyTier(stack, tier, level.registryAccess());
        return stack;
    }

    @SafeVarargs
    protected static ItemStack upgraded(ItemStack stack, Supplier<ToolUpgrade>... upgrades) {
        // Upgrades are applied in argument order straight to the given stack, which is returned
        // for chaining.
        for (Supplier<ToolUpgrade> upgrade : upgrades) upgrade.get().applyTo(stack);
        return stack;
    }

    protected static ItemStack hold(ItemStack stack) {
        // Returns the same instance, so a test can read back what the game does to the held stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    protected static void set(BlockPos pos, Block block) {
        set(pos, block.defaultBlockState());
    }

    protected static void set(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }

    protected static Block block(BlockPos pos) {
        return level.getBlockState(pos).getBlock();
    }

    /**
     * resetPlayer clears this list, so the result is the newest overlay sent during the current
     * test.
     */
    protected static String lastOverlay() {
        return player.overlayMessages.getLast().getString();
    }
}
