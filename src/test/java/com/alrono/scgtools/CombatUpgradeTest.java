/*
 * Checks four upgrade effects through the shared test player: teleport movement and pearl cost,
 * attack speed from quick draw, enchantment levels raised by the enchantment upgrades, and mending
 * from experience orbs. Each test builds a tool of a given tier, adds an upgrade and then reads
 * the player's position, an attribute or the stack itself.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.utility.enums.ToolTier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class CombatUpgradeTest extends GameTest {
    @Test
    void teleportMovesAlongTheViewRaySpendingAPearl() {
        ItemStack sword = hold(upgraded(tool(ModItems.SWORD, ToolTier.DIAMOND), ModUpgrades.TELEPORT));
        Vec3 start = player.position();
        // With no pearl anywhere in the inventory the use only shows the overlay message and
        // leaves the player where they stood.
        player.useItem(InteractionHand.MAIN_HAND);
        assertEquals("You need an ender pearl to teleport", lastOverlay());
        assertEquals(start, player.position());

        player.getInventory().setItem(4, new ItemStack(Items.ENDER_PEARL, 2));
        player.useItem(InteractionHand.MAIN_HAND);
        // A diamond sword moves the player 6 blocks along +z, the view direction in this setup,
        // keeps the height and uses one of the two pearls.
        assertEquals(start.z + 6, player.getZ(), 1e-6);
        assertEquals(start.y, player.getY(), 1e-6);
        assertEquals(1, player.getInventory().getItem(4).getCount());
        assertTrue(player.getCooldowns().isOnCooldown(sword));

        set(area.offset(0, 0, 8), Blocks.STONE);
        set(area.offset(0, 1, 8), Blocks.STONE);
        // The third use expects movement again, so the cooldown set by the second use must end
        // within these 20 ticks.
        for (int i = 0; i < 20; i++) player.tick();
        player.useItem(InteractionHand.MAIN_HAND);
        // The wall stops the ray; the player steps back along it until they fit in front of it.
        assertEquals(area.getZ() + 7.5, player.getZ(), 1e-6);
    }

    @Test
    void quickDrawRaisesAttackSpeedByTier() {
        double plain = attackSpeedWith(tool(ModItems.SWORD, ToolTier.IRON));
        double upgraded = attackSpeedWith(upgraded(tool(ModItems.SWORD, ToolTier.IRON), ModUpgrades.QUICK_DRAW));
        assertEquals(plain * 1.10, upgraded, 1e-6);
        // Both upgraded speeds are measured against the plain iron sword, so the 1.20 ratio also
        // expects netherite and iron to share the same base speed.
        double netherite = attackSpeedWith(upgraded(tool(ModItems.SWORD, ToolTier.NETHERITE), ModUpgrades.QUICK_DRAW));
        assertEquals(plain * 1.20, netherite, 1e-6);
    }

    private static double attackSpeedWith(ItemStack sword) {
        hold(sword);
        return player.getAttributeValue(Attributes.ATTACK_SPEED);
    }

    @Test
    void enchantmentUpgradesRaiseExistingEnchantmentsWhenRead() {
        Holder<Enchantment> efficiency = BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.EFFICIENCY);
        Holder<Enchantment> sharpness = BuiltInRegistries.ENCHANTMENT.getOrThrow(Enchantments.SHARPNESS);
        ItemStack pickaxe = tool(ModItems.PICKAXE, ToolTier.DRACONIC);
        ItemEnchantments.Mutable enchants = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchants.set(efficiency, 3);
        pickaxe.set(DataComponents.ENCHANTMENTS, enchants.toImmutable());
        assertEquals(3, pickaxe.getEnchantmentLevel(efficiency));
        // The return value is ignored: upgraded must change this stack in place for the later
        // reads to see the bonus.
        upgraded(pickaxe, ModUpgrades.ENCHANTMENT_I);
        assertEquals(4, pickaxe.getEnchantmentLevel(efficiency));
        upgraded(pickaxe, ModUpgrades.ENCHANTMENT_II);
        assertEquals(5, pickaxe.getEnchantmentLevel(efficiency));
        assertEquals(5, pickaxe.getAllEnchantments().getLevel(efficiency));
        // Sharpness was never on the stack and still reads 0, so the upgrades raise only
        // enchantments that are already there.
        assertEquals(0, pickaxe.getEnchantmentLevel(sharpness));
    }

    @Test
    void mendingUpgradeRepairsFromXpOrbsAndTheOrbKeepsTheRest() {
        ItemStack pickaxe = hold(upgraded(tool(ModItems.PICKAXE, ToolTier.IRON), ModUpgrades.MENDING));
        pickaxe.setDamageValue(3);
        ExperienceOrb orb = new ExperienceOrb(level, player.getX(), player.getY(), player.getZ(), 5);
        orb.playerTouch(player);
        assertEquals(0, pickaxe.getDamageValue());
        // The 5-point orb fixes all 3 damage and passes 3 points on to the player, so the repair
        // spent 2 of them.
        assertEquals(3, player.totalExperience);

        ItemStack plain = hold(tool(ModItems.PICKAXE, ToolTier.IRON));
        plain.setDamageValue(3);
        new ExperienceOrb(level, player.getX(), player.getY(), player.getZ(), 5).playerTouch(player);
        // The same orb leaves a pickaxe without the upgrade at damage 3.
        assertEquals(3, plain.getDamageValue());
    }
}
