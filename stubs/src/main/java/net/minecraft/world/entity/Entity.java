// Stand-in for Minecraft's entity: position, rotation, bounding box, ground check, riding, falling, ticking.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import org.jspecify.annotations.Nullable;

public abstract class Entity {
    protected Level level;
    private double x, y, z;
    private float xRot, yRot;
    protected float width = 0.6F, height = 1.8F;
    public double fallDistance;
    public int tickCount;
    private boolean removed, shiftKeyDown;
    private @Nullable Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x; this.y = y; this.z = z;
        // Riders move along here, whereas Minecraft's setPos moves only this entity.
        for (Entity p : passengers) p.setPos(x, y + height, z);
    }

    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public BlockPos getOnPos() { return BlockPos.containing(x, y - 0.2, z); }

    public boolean onGround() {
        // Worked out from the block below on each call; Minecraft keeps a flag that movement sets.
        BlockPos on = getOnPos();
        return !level.getBlockState(on).getCollisionShape(level, on).isEmpty();
    }

    public AABB getBoundingBox() { return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2); }
    public float getEyeHeight() { return height * 0.85F; }
    public Vec3 getEyePosition(float partialTick) { return new Vec3(x, y + getEyeHeight(), z); }

    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void setXRot(float xRot) { this.xRot = Math.max(-90, Math.min(90, xRot)); }
    public void setYRot(float yRot) { this.yRot = yRot; }

    public void lookAt(Vec3 target) {
        Vec3 d = target.subtract(getEyePosition(1.0F));
        setYRot((float) Math.toDegrees(Math.atan2(d.z, d.x)) - 90.0F);
        setXRot((float) -Math.toDegrees(Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public void resetFallDistance() { fallDistance = 0; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public @Nullable Entity getVehicle() { return vehicle; }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    public boolean startRiding(Entity mount) {
        if (mount == this || mount.vehicle == this) return false;
        stopRiding();
        vehicle = mount;
        mount.passengers.add(this);
        setPos(mount.x, mount.y + mount.height, mount.z);
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        vehicle.passengers.remove(this);
        vehicle = null;
    }

    public void discard() {
        removed = true;
        level.entities.remove(this);
        stopRiding();
        for (Entity p : getPassengers()) p.stopRiding();
    }

    public boolean isRemoved() { return removed; }

    public void tick() {
        baseTick();
        NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(this));
    }

    protected void baseTick() {
        tickCount++;
        if (vehicle != null) {
            setPos(vehicle.x, vehicle.y + vehicle.height, vehicle.z);
            fallDistance = 0;
        } else if (fallDistance > 0 && onGround()) {
            BlockPos on = getOnPos();
            BlockState state = level.getBlockState(on);
            // Landing is handled in baseTick here; Minecraft calls fallOn from its fall checks
            // while moving.
            state.getBlock().fallOn(level, state, on, this, fallDistance);
            resetFallDistance();
        }
    }
}
