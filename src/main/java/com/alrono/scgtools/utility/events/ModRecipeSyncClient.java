/*
 * Keeps a client-side copy of the two forge recipe types the server sends, which other client code
 * reads through the two getters. Both copies are replaced on each recipe sync and reset to empty
 * lists on logout, so nothing from a previous server remains. A debug log line counts how many
 * tool recipes use each kind of forge operation.
 */
package com.alrono.scgtools.utility.events;

import com.alrono.scgtools.SCGTools;
import com.alrono.scgtools.forge.operation.ApplyUpgradeOperation;
import com.alrono.scgtools.forge.operation.ForgeOperation;
import com.alrono.scgtools.forge.operation.TierUpOperation;
import com.alrono.scgtools.recipe.ModRecipes;
import com.alrono.scgtools.recipe.SimpleForgeRecipe;
import com.alrono.scgtools.recipe.ToolForgeRecipe;

import java.util.List;

import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeMap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RecipesReceivedEvent;

/**
 * Holds the forge recipes the server synced to this client.
 *
 * <p>Only our two recipe types are copied out of the received recipe map;
 * both lists are cleared again when logging out.
 */
@EventBusSubscriber(modid = "scgtools", value = Dist.CLIENT)
public class ModRecipeSyncClient {

    /**
     * Immutable lists, empty until the first sync; the getters return them directly, so callers
     * hold a snapshot that later syncs replace rather than modify.
     */
    private static List<RecipeHolder<SimpleForgeRecipe>> simpleRecipes = List.of();
    private static List<RecipeHolder<ToolForgeRecipe>> toolRecipes = List.of();

    public static List<RecipeHolder<SimpleForgeRecipe>> getSimpleRecipes() {
        return simpleRecipes;
    }

    public static List<RecipeHolder<ToolForgeRecipe>> getToolRecipes() {
        return toolRecipes;
    }

    /**
     * Highest priority fills the lists before other listeners of this event run, so any of them
     * reading the getters sees the new recipes.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRecipesReceived(RecipesReceivedEvent event) {
        RecipeMap recipes = event.getRecipeMap();
        // List.copyOf takes an immutable snapshot that does not depend on the event's recipe map
        // afterwards.
        simpleRecipes = List.copyOf(recipes.byType(ModRecipes.FORGE_SIMPLE_TYPE.get()));
        toolRecipes = List.copyOf(recipes.byType(ModRecipes.FORGE_TOOL_TYPE.get()));
        logSummary();
    }

    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        simpleRecipes = List.of();
        toolRecipes = List.of();
    }

    /**
     * Each tool recipe lands in exactly one count, so the three counts sum to the tool total; for
     * example, 5 tool recipes with 2 tier-ups and 1 upgrade log 2, 1 and 2 other.
     */
    private static void logSummary() {
        int tierUp = 0;
        int applyUpgrade = 0;
        int other = 0;
        for (RecipeHolder<ToolForgeRecipe> holder : toolRecipes) {
            ForgeOperation operation = holder.value().getOperation();
            if (operation instanceof TierUpOperation) tierUp++;
            else if (operation instanceof ApplyUpgradeOperation) applyUpgrade++;
            else other++;
        }
        SCGTools.LOGGER.debug("Forge recipes received: {} simple, {} tool ({} tier-up, {} upgrade, {} other)",
                simpleRecipes.size(), toolRecipes.size(), tierUp, applyUpgrade, other);
    }
}
