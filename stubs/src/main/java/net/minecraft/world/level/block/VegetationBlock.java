// Stand-in for Minecraft's base of plant blocks.
package net.minecraft.world.level.block;

public class VegetationBlock extends Block {
    public VegetationBlock(Properties properties) { super(properties); }
}
