/*
 * Registers the cycle-upgrade-mode message as client-to-server, and on arrival hands the sender's
 * main-hand tool to that tool's cycle handler.
 */
package com.alrono.scgtools.network;

import com.alrono.scgtools.item.tools.EvolvingTool;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "scgtools")
public class ModPayloads {
    @SubscribeEvent
    public static void register(RegisterPayloadHandlersEvent event) {
        // Version string for this payload set; both sides must register the same version for the
        // channel to match.
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToServer(
                CycleUpgradeModePayload.TYPE,
                CycleUpgradeModePayload.STREAM_CODEC,
                ModPayloads::onCycleUpgradeMode
        );
    }

    private static void onCycleUpgradeMode(CycleUpgradeModePayload ignored, IPayloadContext context) {
        // Acts only when the context player is a server player; any other context returns without
        // effect.
        if (!(context.player() instanceof ServerPlayer player)) return;

        ItemStack stack = player.getMainHandItem();
        // Nothing happens when the main hand holds anything other than an evolving tool, including
        // an empty hand.
        if (stack.getItem() instanceof EvolvingTool tool) {
            tool.handleCycleKey(player, stack);
        }
    }
}
