/*
 * Defines global loot modifiers that roll a mod loot table on top of a vanilla entity table:
 * dragon tooth with the ender dragon's drops, and draconic template with the enderman's.
 */
package com.alrono.scgtools.datagen;

import com.alrono.scgtools.loot.ModLootTables;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.data.GlobalLootModifierProvider;
import net.neoforged.neoforge.common.loot.AddTableLootModifier;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public class ModLootModifierProvider extends GlobalLootModifierProvider {
    public ModLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries, "scgtools");
    }

    @Override
    protected void start() {
        // withDefaultNamespace targets the minecraft namespace, so the condition passes only while
        // the ender dragon's own table is rolled; the empty ICondition array adds no load
        // conditions.
        add("dragon_tooth", new AddTableLootModifier(new LootItemCondition[] {
                LootTableIdCondition.builder(Identifier.withDefaultNamespace("entities/ender_dragon"))
                        .build()
        }, 1000, ModLootTables.DRAGON_TOOTH), new ICondition[0]);
        // Same pattern, keyed on the enderman table.
        add("draconic_template", new AddTableLootModifier(new LootItemCondition[] {
                LootTableIdCondition.builder(Identifier.withDefaultNamespace("entities/enderman"))
                        .build()
        }, 1000, ModLootTables.DRACONIC_TEMPLATE), new ICondition[0]);
    }
}
