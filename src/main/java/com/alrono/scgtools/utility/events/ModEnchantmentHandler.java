/*
 * Raises the enchantment levels reported for an item by the number of enchantment upgrades in its
 * upgrade list. A level query may target one enchantment or none, and both cases write into the
 * mutable enchantment set the event carries, so the raised values are what callers see as the
 * item's levels.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.upgrades.EnchantmentUpgrade;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemInstance;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.enchanting.GetEnchantmentLevelEvent;

@EventBusSubscriber(modid = "scgtools")
public class ModEnchantmentHandler {

    @SubscribeEvent
    public static void enchantmentLevelEvent(GetEnchantmentLevelEvent event) {
        // Each enchantment upgrade raises the levels of the tool's existing enchantments by one

        ItemInstance itemStack = event.getStack();
        // Duplicates count separately, so an item holding two enchantment upgrades adds two to
        // each level.
        int enchantmentUpgrades = 0;

        List<ToolUpgrade> upgrades = itemStack.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null || upgrades.isEmpty()) return;

        for (ToolUpgrade upgrade : upgrades) {
            if (upgrade instanceof EnchantmentUpgrade) { enchantmentUpgrades++; }
        }
        if (enchantmentUpgrades == 0) return;

        ItemEnchantments.Mutable mutable = event.getEnchantments();

        Holder<Enchantment> targetEnchant = event.getTargetEnchant();
        // If we have a targeted Enchant, add the level to the current
        if (targetEnchant != null) {
            int currentLevel = mutable.getLevel(targetEnchant);
            // Only enchantments the item already has are raised; a level of 0 means absent, and
            // setting it would grant an enchantment the item lacks. For example, Efficiency 3 with
            // two upgrades reports 5.
            if (currentLevel > 0) {
                mutable.set(targetEnchant, currentLevel + enchantmentUpgrades);
            }
        } else {
            // If there's no targeted Enchant, add the bonus to every enchantment present
            for (Holder<Enchantment> enchantmentHolder : List.copyOf(mutable.keySet())) {
                int currentLevel = mutable.getLevel(enchantmentHolder);
                mutable.set(enchantmentHolder, currentLevel + enchantmentUpgrades);
            }
        }
    }
}
