/*
 * On the client only, binds the forge menu type to the ForgeScreen constructor, so opening that
 * menu shows this screen.
 */
package com.alrono.scgtools.menu;

import com.alrono.scgtools.forge.ForgeScreen;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "scgtools", value = Dist.CLIENT)
public class ModScreens {
    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.FORGE.get(), ForgeScreen::new);
    }
}
