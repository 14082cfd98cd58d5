package com.alrono.scgtools.utility.keybinds;

import com.alrono.scgtools.network.CycleUpgradeModePayload;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import org.lwjgl.glfw.GLFW;

/**
 * Client only, since KeyMapping is a client class absent on dedicated servers.
 */
@EventBusSubscriber(modid = "scgtools", value = Dist.CLIENT)
public class ModKeyBinds {
    public static final KeyMapping CYCLE_UPGRADE_MODE = new KeyMapping(
            "key.scgtools.cycle_upgrade_mode", // Translation Key for Lang File
            GLFW.GLFW_KEY_H,                   // Default Key Code (Letter 'H')
            KeyMapping.Category.GAMEPLAY       // Group in Controls Menu
    );

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        // A mapping not registered here never appears in Controls or receives input; H is only the
        // default.
        event.register(CYCLE_UPGRADE_MODE);
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Each click of the key asks the server to cycle the held tool's upgrade mode.
        while (CYCLE_UPGRADE_MODE.consumeClick()) {
            ClientPacketDistributor.sendToServer(CycleUpgradeModePayload.INSTANCE);
        }
    }
}
