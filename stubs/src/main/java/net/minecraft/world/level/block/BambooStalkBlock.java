// Stand-in for Minecraft's BambooStalkBlock (a plain plant block here).
package net.minecraft.world.level.block;

public class BambooStalkBlock extends Block {
    public BambooStalkBlock(Properties properties) { super(properties); }
}
