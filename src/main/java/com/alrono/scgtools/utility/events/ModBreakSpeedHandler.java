/*
 * Scales a player's mining speed when the held mining tool is in a mode other than normal, using
 * the first block-breaking upgrade whose mode matches. A different item, normal mode or no upgrade
 * list leaves the speed as the game computed it.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.components.ModDataComponents;
import com.alrono.scgtools.item.tools.MiningEvolvingTool;
import com.alrono.scgtools.item.tools.upgrades.BlockBreakingUpgrade;
import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.utility.enums.MiningMode;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = "scgtools")
public class ModBreakSpeedHandler {

    @SubscribeEvent
    public static void onBreakSpeed(PlayerEvent.BreakSpeed event) {
        ItemStack tool = event.getEntity().getMainHandItem();

        if (!(tool.getItem() instanceof MiningEvolvingTool)) return;

        MiningMode mode = tool.getOrDefault(ModDataComponents.MINING_MODE.get(), MiningMode.NORMAL);
        if (mode == MiningMode.NORMAL) return;

        List<ToolUpgrade> upgrades = tool.get(ModDataComponents.TOOL_UPGRADES.get());
        if (upgrades == null) return;

        for (ToolUpgrade upgrade : upgrades) {
            if (upgrade instanceof BlockBreakingUpgrade breakingUpgrade
                    && breakingUpgrade.getMiningMode() == mode) {
                // Multiplies the speed already in the event, so earlier changes carry over; for
                // example 8.0 with a multiplier of 0.5 becomes 4.0. Returning here means a second
                // matching upgrade is never applied.
                event.setNewSpeed(event.getNewSpeed() * breakingUpgrade.getSpeedMultiplier(tool));
                return;
            }
        }
    }
}
