// Stand-in for Minecraft's block tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    public static final TagKey<Block> DIRT = vanilla("dirt");
    public static final TagKey<Block> GRASS_BLOCKS = vanilla("grass_blocks");
    public static final TagKey<Block> GROWS_CROPS = vanilla("grows_crops");
    public static final TagKey<Block> SUPPORTS_CROPS = vanilla("supports_crops");
    public static final TagKey<Block> LEAVES = vanilla("leaves");
    public static final TagKey<Block> LOGS = vanilla("logs");
    public static final TagKey<Block> MINEABLE_WITH_AXE = vanilla("mineable/axe");
    public static final TagKey<Block> MINEABLE_WITH_HOE = vanilla("mineable/hoe");
    public static final TagKey<Block> MINEABLE_WITH_PICKAXE = vanilla("mineable/pickaxe");
    public static final TagKey<Block> MINEABLE_WITH_SHOVEL = vanilla("mineable/shovel");
    public static final TagKey<Block> NEEDS_STONE_TOOL = vanilla("needs_stone_tool");
    public static final TagKey<Block> INCORRECT_FOR_STONE_TOOL = vanilla("incorrect_for_stone_tool");
    public static final TagKey<Block> INCORRECT_FOR_IRON_TOOL = vanilla("incorrect_for_iron_tool");
    public static final TagKey<Block> INCORRECT_FOR_DIAMOND_TOOL = vanilla("incorrect_for_diamond_tool");
    public static final TagKey<Block> INCORRECT_FOR_NETHERITE_TOOL = vanilla("incorrect_for_netherite_tool");
    public static final TagKey<Block> SWORD_EFFICIENT = vanilla("sword_efficient");
    public static final TagKey<Block> SWORD_INSTANTLY_MINES = vanilla("sword_instantly_mines");

    private static TagKey<Block> vanilla(String path) {
        return create(Identifier.withDefaultNamespace(path));
    }

    public static TagKey<Block> create(Identifier id) {
        return TagKey.create(Registries.BLOCK, id);
    }
}
