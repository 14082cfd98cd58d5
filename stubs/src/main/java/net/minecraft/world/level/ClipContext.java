// Stand-in for Minecraft's ray-cast description: segment, which block shapes stop it, fluid mode.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public class ClipContext {
    public enum Block { COLLIDER, OUTLINE }
    public enum Fluid { NONE, ANY }

    private final Vec3 from, to;
    private final Block block;

    /**
     * Fluid and entity are ignored here; Minecraft's ANY mode stops rays at fluids.
     */
    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, @Nullable Entity entity) { this.from = from; this.to = to; this.block = block; }

    public Vec3 getFrom() { return from; }
    public Vec3 getTo() { return to; }

    boolean stopsAt(BlockState state, Level level, BlockPos pos) {
        return block == Block.OUTLINE ? !state.isAir() : !state.getCollisionShape(level, pos).isEmpty();
    }
}
