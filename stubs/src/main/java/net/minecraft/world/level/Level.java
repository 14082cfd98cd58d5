// Stand-in for Minecraft's level: shared block store and block entities, entities, recorded sounds/particles, ray casts.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jspecify.annotations.Nullable;

public abstract class Level {
    public record Sound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {}
    public record Particle(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}

    private static final class Store {
        final Map<BlockPos, BlockState> blocks = new HashMap<>();
        final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    }

    private final Store store;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    protected final RandomSource random = RandomSource.create();

    /**
     * Passing another level shares its blocks and block entities; Minecraft's levels each keep
     * their own.
     */
    protected Level(@Nullable Level shareBlocksWith) { this.store = shareBlocksWith == null ? new Store() : shareBlocksWith.store; }

    public abstract boolean isClientSide();
    public RegistryAccess registryAccess() { return BuiltInRegistries.ACCESS; }

    public BlockState getBlockState(BlockPos pos) { return store.blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return store.blockEntities.get(pos); }

    /**
     * Flags are ignored: unlike Minecraft, no neighbour updates or onPlace callback follow.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        boolean sameBlock = old.getBlock() == state.getBlock();
        if (!sameBlock) old.onRemove(this, pos, state, false);
        if (state.isAir()) store.blocks.remove(pos); else store.blocks.put(pos, state);
        if (sameBlock) {
            BlockEntity be = store.blockEntities.get(pos);
            if (be != null) be.setBlockState(state);
        } else {
            BlockEntity gone = store.blockEntities.remove(pos);
            if (gone != null) gone.setRemoved();
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntity be = eb.newBlockEntity(pos, state);
                if (be != null) {
                    be.setLevel(this);
                    store.blockEntities.put(pos, be);
                }
            }
        }
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        Item item = state.getBlock().asItem();
        // Drops one of the block's item instead of rolling its loot table, with no break sound or
        // particles.
        if (drop && !isClientSide() && item != Items.AIR)
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(item)));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        sounds.add(new Sound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch));
    }

    public void playSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category) {
        sounds.add(new Sound(source, x, y, z, sound, category, 1.0f, 1.0f));
    }

    /**
     * Recorded on either side; Minecraft draws particles only on the client.
     */
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(options, x, y, z, 1, dx, dy, dz, 0));
    }

    /**
     * Empty here; Minecraft passes the event to listeners such as sculk sensors.
     */
    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {}

    public BlockHitResult clip(ClipContext ctx) {
        Vec3 a = ctx.getFrom(), b = ctx.getTo();
        double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
        int x = (int) Math.floor(a.x), y = (int) Math.floor(a.y), z = (int) Math.floor(a.z);
        int sx = (int) Math.signum(dx), sy = (int) Math.signum(dy), sz = (int) Math.signum(dz);
        double tdx = dx == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dx);
        double tdy = dy == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dy);
        double tdz = dz == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dz);
        double tx = sx > 0 ? (x + 1 - a.x) * tdx : sx < 0 ? (a.x - x) * tdx : Double.POSITIVE_INFINITY;
        double ty = sy > 0 ? (y + 1 - a.y) * tdy : sy < 0 ? (a.y - y) * tdy : Double.POSITIVE_INFINITY;
        double tz = sz > 0 ? (z + 1 - a.z) * tdz : sz < 0 ? (a.z - z) * tdz : Double.POSITIVE_INFINITY;
        Direction face = null;
        double t = 0;
        Direction back = nearest(-dx, -dy, -dz);
        while (t <= 1) {
            BlockPos pos = new BlockPos(x, y, z);
            // Every stopping block is hit as a full cube; Minecraft ray-casts the block's real
            // shape.
            if (ctx.stopsAt(getBlockState(pos), this, pos)) {
                double hx = a.x + dx * t, hy = a.y + dy * t, hz = a.z + dz * t;
                if (face == null) return new BlockHitResult(new Vec3(hx, hy, hz), back, pos, true);
                switch (face.getAxis()) {
                    case X -> hx = sx > 0 ? x : x + 1;
                    case Y -> hy = sy > 0 ? y : y + 1;
                    case Z -> hz = sz > 0 ? z : z + 1;
                }
                return new BlockHitResult(new Vec3(hx, hy, hz), face, pos, false);
            }
            if (tx <= ty && tx <= tz) { t = tx; tx += tdx; x += sx; face = sx > 0 ? Direction.WEST : Direction.EAST; }
            else if (ty <= tz) { t = ty; ty += tdy; y += sy; face = sy > 0 ? Direction.DOWN : Direction.UP; }
            else { t = tz; tz += tdz; z += sz; face = sz > 0 ? Direction.NORTH : Direction.SOUTH; }
        }
        return BlockHitResult.miss(b, back, new BlockPos((int) Math.floor(b.x), (int) Math.floor(b.y), (int) Math.floor(b.z)));
    }

    private static Direction nearest(double x, double y, double z) {
        double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        if (ax >= ay && ax >= az) return x > 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return y > 0 ? Direction.UP : Direction.DOWN;
        return z > 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * Uses only each shape's bounding box and ignores entities and the world border, which
     * Minecraft also checks.
     */
    public boolean noCollision(@Nullable Entity entity, AABB box) {
        for (int x = (int) Math.floor(box.minX); x < box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y < box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos);
                    if (!shape.isEmpty() && shape.bounds().move(x, y, z).intersects(box)) return false;
                }
        return true;
    }
}
