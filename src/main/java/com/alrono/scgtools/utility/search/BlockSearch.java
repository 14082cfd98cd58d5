package com.alrono.scgtools.utility.search;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Searches for blocks connected to a starting position.
 */
public final class BlockSearch {
    private BlockSearch() {}

    /**
     * Breadth-first search through the 26 surrounding positions of each found block. Returns at
     * most max matching positions, nearest first, and never the origin itself, whose break is
     * already under way.
     */
    public static List<BlockPos> floodFill(Level level, BlockPos origin, Predicate<BlockState> matches, int max) {
        List<BlockPos> found = new ArrayList<>();
        Set<BlockPos> visited = new HashSet<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        visited.add(origin);
        queue.add(origin);
        while (!queue.isEmpty() && found.size() < max) {
            BlockPos current = queue.poll();
            for (int dx = -1; dx <= 1; dx++) {
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        BlockPos next = current.offset(dx, dy, dz);
                        if (found.size() >= max || !visited.add(next)) continue;
                        if (matches.test(level.getBlockState(next))) {
                            found.add(next);
                            queue.add(next);
                        }
                    }
                }
            }
        }
        return found;
    }
}
