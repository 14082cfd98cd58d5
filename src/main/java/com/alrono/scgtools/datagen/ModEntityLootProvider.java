/*
 * Builds two loot tables during data generation that no entity owns, under the keys in
 * ModLootTables. Each table holds one pool with one entry, so a roll of it yields exactly one
 * dragon tooth or one draconic template.
 */
package com.alrono.scgtools.datagen;

import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.loot.ModLootTables;

import java.util.function.BiConsumer;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.LootTableSubProvider;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;

public class ModEntityLootProvider implements LootTableSubProvider {
    public ModEntityLootProvider(HolderLookup.Provider registries) {
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        // These tables belong to no entity; the loot modifiers in ModLootModifierProvider add them
        // to the ender dragon's and the enderman's drops.
        output.accept(ModLootTables.DRAGON_TOOTH, LootTable.lootTable()
                .withPool(LootPool.lootPool().add(LootItem.lootTableItem(ModItems.DRAGON_TOOTH.get()))));
        // The keys written here must equal those the loot modifiers reference, or a modifier
        // points at a table that was never generated.
        output.accept(ModLootTables.DRACONIC_TEMPLATE, LootTable.lootTable()
                .withPool(LootPool.lootPool().add(LootItem.lootTableItem(ModItems.DRACONIC_TEMPLATE.get()))));
    }
}
