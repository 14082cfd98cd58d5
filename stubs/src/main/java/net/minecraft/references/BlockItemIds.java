// Stand-in for Minecraft's block item id references.
package net.minecraft.references;

public final class BlockItemIds {
    public static final BlockItemId DIRT_PATH = BlockItemId.create("dirt_path");
}
