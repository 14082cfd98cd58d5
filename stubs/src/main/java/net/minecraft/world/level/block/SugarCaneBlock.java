// Stand-in for Minecraft's SugarCaneBlock (a plain plant block here).
package net.minecraft.world.level.block;

public class SugarCaneBlock extends Block {
    public SugarCaneBlock(Properties properties) { super(properties); }
}
