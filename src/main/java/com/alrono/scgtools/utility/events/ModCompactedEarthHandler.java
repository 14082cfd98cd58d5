package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.block.CompactedEarthBlock;
import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.item.tools.upgrades.CompactorUpgrade;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Gives players a movement-speed bonus while standing on a tier of
 * compacted earth, and living vehicles the same bonus while being ridden over one.
 */
@EventBusSubscriber(modid = "scgtools")
public class ModCompactedEarthHandler {

    /**
     * Every tier shares one id. Adding a new tier replaces the old modifier instead of stacking,
     * and one removeModifier clears any tier.
     */
    private static final Identifier SPEED_ID = Identifier.fromNamespaceAndPath("scgtools", "compacted_earth_speed");

    /** Index 0 (no road underfoot) is unused; index is the tier level. */
    private static final AttributeModifier[] MODIFIERS = new AttributeModifier[5];

    static {
        // This fills tiers 1 to 4, and a LEVEL above 4 would index past the array. If bonusPercent
        // returned 25, the amount would be 0.25, and ADD_MULTIPLIED_BASE adds 25% of base movement
        // speed.
        for (int level = 1; level < MODIFIERS.length; level++) {
            MODIFIERS[level] = new AttributeModifier(
                    SPEED_ID, CompactorUpgrade.bonusPercent(level) / 100.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Attributes are only changed on the server.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // While riding, clear any modifier from the rider and boost a living
        // vehicle instead.
        Entity vehicle = player.getVehicle();
        if (vehicle == null) {
            update(player);
            return;
        }

        // The rider's own bonus is removed so it doesn't carry over while mounted.
        remove(player);
        // Non-living vehicles such as boats have no movement-speed attribute to boost.
        if (vehicle instanceof LivingEntity livingVehicle) {
            update(livingVehicle);
        }
    }

    /**
     * Handles non-player entities, which onPlayerTick stops reaching once their rider dismounts.
     * Only entities that still carry the modifier go past the early return.
     */
    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof LivingEntity entity)) return;
        if (entity instanceof Player) return;
        if (entity.level().isClientSide()) return;

        AttributeInstance instance = entity.getAttribute(Attributes.MOVEMENT_SPEED);
        if (instance == null || !instance.hasModifier(SPEED_ID)) return;

        // Untouched while ridden; once abandoned, strip the stale boost.
        boolean ridden = entity.getPassengers().stream().anyMatch(passenger -> passenger instanceof Player);
        if (!ridden) {
            instance.removeModifier(SPEED_ID);
        }
    }

    private static void update(LivingEntity entity) {
        AttributeInstance instance = entity.getAttribute(Attributes.MOVEMENT_SPEED);
        if (instance == null) return;

        // Only update while on the ground; airborne entities keep their
        // current bonus.
        if (!entity.onGround()) return;

        int level = roadLevel(entity);
        if (level == 0) {
            instance.removeModifier(SPEED_ID);
        } else {
            // The modifier is transient and isn't saved with the entity. It is added again on the
            // next grounded tick.
            instance.addOrUpdateTransientModifier(MODIFIERS[level]);
        }
    }

    private static void remove(LivingEntity entity) {
        AttributeInstance instance = entity.getAttribute(Attributes.MOVEMENT_SPEED);
        if (instance != null) {
            instance.removeModifier(SPEED_ID);
        }
    }

    /**
     * The tier of compacted earth under the entity, or 0 if there is none.
     * Checks the block the entity stands on, then the block beneath it.
     */
    private static int roadLevel(LivingEntity entity) {
        BlockPos pos = entity.getOnPos();
        BlockState state = entity.level().getBlockState(pos);
        if (!state.is(ModBlocks.COMPACTED_EARTH.get())) {
            state = entity.level().getBlockState(pos.below());
        }
        return state.is(ModBlocks.COMPACTED_EARTH.get())
                ? state.getValue(CompactedEarthBlock.LEVEL)
                : 0;
    }
}
