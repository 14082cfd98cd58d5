package com.alrono.scgtools.datagen;

import com.alrono.scgtools.block.ModBlocks;

import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

public class ModBlockLootProvider extends BlockLootSubProvider {
    public ModBlockLootProvider(HolderLookup.Provider registries) {
        super(Set.of(), registries);
    }

    @Override
    protected void generate() {
        dropSelf(ModBlocks.FORGE.get());
        // Neither block has an item of its own, so breaking one gives back the dirt it was made from.
        dropOther(ModBlocks.FERTILIZED_FARMLAND.get(), Items.DIRT);
        dropOther(ModBlocks.COMPACTED_EARTH.get(), Items.DIRT);
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Every block of the mod must get a table above, or generation fails.
        return ModBlocks.BLOCKS.getEntries().stream().map(holder -> (Block) holder.get()).toList();
    }
}
