// Stand-in for Minecraft's block shape: one box in block-local coordinates, or nothing.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import org.jspecify.annotations.Nullable;

public final class VoxelShape {
    private final @Nullable AABB box;

    VoxelShape(@Nullable AABB box) { this.box = box; }

    public boolean isEmpty() { return box == null; }
    /**
     * Gives null for an empty shape, where Minecraft throws instead.
     */
    public @Nullable AABB bounds() { return box; }

    public double max(Direction.Axis axis) {
        if (box == null) return Double.NEGATIVE_INFINITY;
        return switch (axis) { case X -> box.maxX; case Y -> box.maxY; case Z -> box.maxZ; };
    }
}
