/*
 * Repairs the main-hand item from picked-up experience when its upgrade list contains the mending
 * upgrade, spending only as much of the orb as the repair needs. Undamaged items and items without
 * the upgrade leave the orb unchanged.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.upgrades.ModUpgrades;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;

import java.util.List;

import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerXpEvent;

@EventBusSubscriber(modid = "scgtools")
public class ModXpHandler {
    // This is an event to mimic the Mending enchantment for the Mending upgrade

    private static final int DURABILITY_PER_XP = 2;

    @SubscribeEvent
    public static void onPickupXp(PlayerXpEvent.PickupXp event) {
        Player player = event.getEntity();
        ItemStack tool = player.getMainHandItem();

        List<ToolUpgrade> upgrades = tool.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null || !upgrades.contains(ModUpgrades.MENDING.get())) return;

        int damage = tool.getDamageValue();
        if (damage <= 0) return;

        ExperienceOrb orb = event.getOrb();
        int xpAvailable = orb.getValue();
        // Each XP point repairs two durability, capped at the current damage; for example, damage
        // 5 with an orb of 10 restores 5 and consumes ceil(5 / 2) = 3 XP, leaving 7 in the orb.
        int durabilityRestored = Math.min(xpAvailable * DURABILITY_PER_XP, damage);
        int xpToConsume = (int) Math.ceil((double) durabilityRestored / DURABILITY_PER_XP);

        tool.setDamageValue(damage - durabilityRestored);
        orb.setValue(xpAvailable - xpToConsume);
    }
}
