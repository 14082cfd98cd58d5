/*
 * Lets a tool with the teleport upgrade move the player along their line of sight by spending one
 * ender pearl from the hotbar or offhand. onUse first finds a pearl, then ray traces for a landing
 * spot within a tier-based range. On the server only, it moves the player, plays effects at both
 * ends, consumes the pearl and starts a cooldown. The on/off state is a boolean data component on
 * the stack, set true when the upgrade is applied and flipped by toggle.
 */
package com.alrono.scgtools.item.tools.upgrades;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.utility.enums.ToolTier;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class TeleportUpgrade extends ToolUpgrade implements UseUpgrade {
    /**
     * Cooldown length in ticks.
     */
    private static final int COOLDOWN_TICKS = 20;
    private static final double BLOCKS_PER_TIER = 2.0;
    /**
     * Distance in blocks removed on each retry while backing off along the view ray; MIN_DISTANCE
     * is the shortest distance still tried.
     */
    private static final double STEP = 0.25;
    private static final double MIN_DISTANCE = 1.0;

    public TeleportUpgrade(ToolTier minTier, String displayName, TagKey<Item> applicableTo) {
        super(minTier, displayName, applicableTo);
    }

    @Override
    public void onApply(ItemStack stack) {
        // The upgrade starts enabled as soon as it is added.
        stack.set(ModDataComponents.TELEPORT_ENABLED.get(), true);
    }

    @Override
    public boolean isEnabled(ItemStack tool) {
        // A missing component counts as disabled.
        return tool.getOrDefault(ModDataComponents.TELEPORT_ENABLED.get(), false);
    }

    @Override
    public void toggle(ItemStack tool) {
        tool.set(ModDataComponents.TELEPORT_ENABLED.get(), !isEnabled(tool));
    }

    public double getRange(ItemStack tool) {
        ToolTier tier = tool.get(ModDataComponents.TOOL_TIER.get());
        // Range grows by two blocks per tier step: id 0 gives 2 blocks, id 4 gives 10. With no
        // tier the range is 0, the fallback loop has nothing to try, findDestination returns null
        // and onUse passes.
        return tier == null ? 0 : BLOCKS_PER_TIER * (tier.getId() + 1);
    }

    @Override
    public InteractionResult onUse(Level level, Player player, InteractionHand hand, ItemStack tool) {
        ItemStack pearl = findPearl(player);
        // The pearl is checked before any ray trace, so a player without one only gets the overlay
        // message and nothing moves.
        if (pearl.isEmpty()) {
            if (player instanceof ServerPlayer sp) {
                sp.sendOverlayMessage(Component.translatable("message.scgtools.teleport.no_pearl"));
            }
            return InteractionResult.PASS;
        }

        Vec3 destination = findDestination(level, player, getRange(tool));
        if (destination == null) return InteractionResult.PASS;

        // Only the server moves the player, consumes the pearl and sets the cooldown; the client
        // does none of this but still returns CONSUME.
        if (level instanceof ServerLevel sl && player instanceof ServerPlayer sp) {
            Vec3 from = sp.position();
            effects(sl, from);
            sp.teleportTo(destination.x, destination.y, destination.z);
            // Clears the fall distance built up before the jump so it is not applied when the
            // player lands after the move.
            sp.resetFallDistance();
            effects(sl, destination);
            // findPearl returned the stack held in the inventory slot, so consuming it shrinks
            // that slot directly.
            pearl.consume(1, sp);
            sp.getCooldowns().addCooldown(tool, COOLDOWN_TICKS);
        }
        return InteractionResult.CONSUME;
    }

    private static ItemStack findPearl(Player player) {
        Inventory inv = player.getInventory();
        // Searches hotbar slots 0 to 8 in order, then the offhand, and returns the first pearl
        // stack found or EMPTY; the rest of the inventory is not searched.
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.is(Items.ENDER_PEARL)) return stack;
        }
        ItemStack offhand = player.getOffhandItem();
        return offhand.is(Items.ENDER_PEARL) ? offhand : ItemStack.EMPTY;
    }

    @Nullable
    private static Vec3 findDestination(Level level, Player player, double range) {
        Vec3 eye = player.getEyePosition(1.0F);
        Vec3 look = player.getViewVector(1.0F);
        Vec3 end = eye.add(look.scale(range));
        // Height from feet to eyes, used to turn points on the eye ray back into feet positions.
        double eyeHeight = eye.y - player.getY();

        // COLLIDER stops the ray at solid collision shapes, and Fluid.NONE lets it pass through
        // water and lava.
        BlockHitResult hit = level.clip(new ClipContext(
                eye, end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player
        ));

        // Hitting a top face means the hit point is standing ground, so it is tried directly as
        // the feet position.
        if (hit.getType() == HitResult.Type.BLOCK && hit.getDirection() == Direction.UP) {
            Vec3 feet = hit.getLocation();
            if (fits(level, player, feet)) return feet;
        }

        // Step back along the view ray until the player's bounding box fits
        double maxDist = hit.getLocation().distanceTo(eye);
        // On a miss the hit location is the ray end, so the search starts at full range. For
        // example, a wall 4.6 blocks away is tried at 4.6, 4.35, 4.1 and on down to 1.1, each
        // point lowered by the eye height. If none fits, the result is null.
        for (double d = maxDist; d >= MIN_DISTANCE; d -= STEP) {
            Vec3 feet = eye.add(look.scale(d)).subtract(0, eyeHeight, 0);
            if (fits(level, player, feet)) return feet;
        }
        return null;
    }

    private static boolean fits(Level level, Player player, Vec3 feet) {
        // Shifts the player's current box by the offset from their position to the candidate feet,
        // keeping its size and pose.
        AABB box = player.getBoundingBox().move(feet.subtract(player.position()));
        return level.noCollision(player, box);
    }

    private static void effects(ServerLevel level, Vec3 pos) {
        level.playSound(null, pos.x, pos.y, pos.z, SoundEvents.PLAYER_TELEPORT, SoundSource.PLAYERS);
        // Particles are raised one block so they surround the body rather than the ground.
        level.sendParticles(ParticleTypes.PORTAL, pos.x, pos.y + 1, pos.z, 32, 0.3, 0.6, 0.3, 0.1);
    }
}
