// Stand-in for Minecraft's vanilla blocks: the ones the mod names and the jobs use, registered at class init.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

/**
 * Registers only a few vanilla blocks under bare string ids at class load; the oak logs here are
 * plain blocks without the AXIS property vanilla logs carry, and grass lacks SNOWY.
 */
public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().noCollision()));
    public static final Block STONE = register("stone", new Block(Properties.of().strength(1.5f).requiresCorrectToolForDrops()));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().strength(2.0f).requiresCorrectToolForDrops()));
    public static final Block DIRT = register("dirt", new Block(Properties.of().strength(0.5f)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().strength(0.5f)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().strength(0.6f).randomTicks()));
    public static final Block DIRT_PATH = register("dirt_path", new Block(Properties.of().strength(0.65f)));
    public static final Block FARMLAND = register("farmland", new FarmlandBlock(Properties.of().strength(0.6f).randomTicks()));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.of().strength(2.0f)));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", new Block(Properties.of().strength(2.0f)));
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().strength(0.2f).randomTicks()));
    public static final Block IRON_ORE = register("iron_ore", new Block(Properties.of().strength(3.0f).requiresCorrectToolForDrops()));
    public static final Block DEEPSLATE_IRON_ORE = register("deepslate_iron_ore", new Block(Properties.of().strength(4.5f).requiresCorrectToolForDrops()));
    public static final Block COAL_ORE = register("coal_ore", new Block(Properties.of().strength(3.0f).requiresCorrectToolForDrops()));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of().strength(50.0f).requiresCorrectToolForDrops()));
    public static final Block WHEAT = register("wheat", new CropBlock(Properties.of().noCollision().randomTicks()));
    public static final Block COBWEB = register("cobweb", new Block(Properties.of().noCollision().strength(4.0f).requiresCorrectToolForDrops()));
    public static final Block CRAFTING_TABLE = register("crafting_table", new Block(Properties.of().strength(2.5f)));

    private static Block register(String id, Block block) { return Registry.register(BuiltInRegistries.BLOCK, id, block); }
}
