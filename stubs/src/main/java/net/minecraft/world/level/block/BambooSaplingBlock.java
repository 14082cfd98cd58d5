// Stand-in for Minecraft's BambooSaplingBlock (a plain plant block here).
package net.minecraft.world.level.block;

public class BambooSaplingBlock extends Block {
    public BambooSaplingBlock(Properties properties) { super(properties); }
}
