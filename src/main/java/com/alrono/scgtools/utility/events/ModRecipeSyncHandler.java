/*
 * When datapack data is synced to players, asks the event to include the simple and tool forge
 * recipe types, which the client handler stores when they arrive.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.recipe.ModRecipes;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

/**
 * Syncs our two forge recipe types to clients.
 */
@EventBusSubscriber(modid = "scgtools")
public class ModRecipeSyncHandler {

    @SubscribeEvent
    public static void onDatapackSync(OnDatapackSyncEvent event) {
        event.sendRecipes(ModRecipes.FORGE_SIMPLE_TYPE.get(), ModRecipes.FORGE_TOOL_TYPE.get());
    }
}
