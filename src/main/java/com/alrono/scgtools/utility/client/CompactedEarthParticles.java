package com.alrono.scgtools.utility.client;

import com.alrono.scgtools.block.CompactedEarthBlock;
import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.item.tools.upgrades.CompactorUpgrade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * Client-only subscriber, so the client classes below are never loaded on a dedicated server.
 */
@EventBusSubscriber(modid = "scgtools", value = Dist.CLIENT)
public class CompactedEarthParticles {

    private static final int RADIUS = 8;
    private static final int INTERVAL = 10;

    // index corresponds to CompactedEarthBlock.LEVEL (0-4)
    private static final int[] COLORS = {
        0x000000,   // 0 — black
        0xD0D0D0,   // 1 — light grey
        0x4AEDD9,   // 2 — cyan
        0xFFAA00,   // 3 — orange
        0xB84DFF    // 4 — purple
    };

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null || mc.isPaused()) return;
        // Scans every 10 ticks, so twice a second at the normal 20 ticks per second, to limit
        // block lookups.
        if (player.tickCount % INTERVAL != 0) return;

        // Only show while the held tool has an active compactor upgrade
        if (CompactorUpgrade.active(player.getMainHandItem()) == null) return;

        Level level = player.level();
        BlockPos center = player.blockPosition();

        // The box is 17 x 5 x 17 = 1445 positions, from 3 below to 1 above the player.
        // betweenClosed reuses one mutable position, so pos must not be kept past this iteration.
        for (BlockPos pos : BlockPos.betweenClosed(
                center.offset(-RADIUS, -3, -RADIUS),
                center.offset(RADIUS,   1,  RADIUS))) {

            BlockState state = level.getBlockState(pos);
            if (!state.is(ModBlocks.COMPACTED_EARTH.get())) continue;

            double y = surfaceY(level, pos);
            if (Double.isNaN(y)) continue;  // covered — no visible top

            // A LEVEL value with no entry in COLORS throws, so a new level needs a colour here.
            int color = COLORS[state.getValue(CompactedEarthBlock.LEVEL)];
            level.addParticle(
                new DustParticleOptions(color, 1.0f),
                pos.getX() + 0.5, y, pos.getZ() + 0.5,
                0, 0, 0);
        }
    }

    /**
     * Returns the Y for particle placement just above whatever sits on top of the
     * block, or NaN if the position is covered.
     */
    private static double surfaceY(Level level, BlockPos pos) {
        BlockPos above = pos.above();
        VoxelShape shape = level.getBlockState(above).getCollisionShape(level, above);
        // An empty shape above counts as height 0. With pos at y=64 the particle goes to 65.05
        // with air above, or to 65.55 under a half-height shape.
        double top = shape.isEmpty() ? 0.0 : shape.max(Direction.Axis.Y);
        // Block above reaches full height and the one above that also has collision:
        // treat this position as buried.
        if (top >= 1.0 && !level.getBlockState(above.above())
                .getCollisionShape(level, above.above()).isEmpty()) {
            // One full block on top is not enough to bury the position. The particle is then
            // placed on that block, at 66.05 for pos y=64.
            return Double.NaN;
        }
        return above.getY() + top + 0.05;
    }
}
