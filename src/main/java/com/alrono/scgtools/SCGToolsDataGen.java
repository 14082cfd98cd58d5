/*
 * Listens for the client data-gathering event and queues the scgtools generators: item and block
 * tags, models, recipes, loot tables and global loot modifiers. All of them write through the
 * generator's one pack output. Those that read registry contents also get the event's asynchronous
 * lookup provider. The loot table provider is built with an empty set of required tables and two
 * sub-providers, one for block drops and one for entity drops, each tied to its loot context
 * parameter set.
 */
package com.alrono.scgtools;

import com.alrono.scgtools.datagen.ModBlockLootProvider;
import com.alrono.scgtools.datagen.ModBlockTagsProvider;
import com.alrono.scgtools.datagen.ModEntityLootProvider;
import com.alrono.scgtools.datagen.ModItemTagsProvider;
import com.alrono.scgtools.datagen.ModLootModifierProvider;
import com.alrono.scgtools.datagen.ModModelProvider;
import com.alrono.scgtools.datagen.ModRecipeProvider;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * The bus is restricted to the client distribution, matching the GatherDataEvent.Client type the
 * handler accepts.
 */
@EventBusSubscriber(modid = "scgtools", value = Dist.CLIENT)
public class SCGToolsDataGen {
    @SubscribeEvent
    public static void gatherClientData(GatherDataEvent.Client event) {
        DataGenerator gen = event.getGenerator();
        // A future rather than a resolved lookup, so providers can wait until registry contents
        // are ready before reading them.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        PackOutput output = gen.getPackOutput();

        // Item and block tags
        gen.addProvider(true, new ModItemTagsProvider(output, lookupProvider));
        // The true flag passed to addProvider includes this provider in the run, as it does for
        // every other provider here.
        gen.addProvider(true, new ModBlockTagsProvider(output, lookupProvider));

        // Models
        gen.addProvider(true, new ModModelProvider(output));

        // Recipes
        gen.addProvider(true, new ModRecipeProvider.Runner(output, lookupProvider));

        // Loot tables (blocks + entities)
        gen.addProvider(true, new LootTableProvider(
                output,
                Collections.emptySet(),
                List.of(
                        new LootTableProvider.SubProviderEntry(ModBlockLootProvider::new, LootContextParamSets.BLOCK),
                        new LootTableProvider.SubProviderEntry(ModEntityLootProvider::new, LootContextParamSets.ENTITY)
                ),
                lookupProvider
        ));

        // Global loot modifiers
        gen.addProvider(true, new ModLootModifierProvider(output, lookupProvider));
    }
}
