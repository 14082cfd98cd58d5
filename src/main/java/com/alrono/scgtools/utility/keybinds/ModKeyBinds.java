package com.alrono.scgtools.utility.keybinds;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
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
}
