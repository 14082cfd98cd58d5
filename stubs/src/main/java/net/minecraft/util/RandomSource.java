// Stand-in for Minecraft's RandomSource: the handle random ticks are given (nothing draws from it here).
package net.minecraft.util;

public interface RandomSource {
    static RandomSource create() { return new RandomSource() {}; }
}
