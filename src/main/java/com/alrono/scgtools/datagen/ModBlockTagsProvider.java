/*
 * Fills block tags for the scgtools namespace at data generation: tool and tier tags for the
 * forge, crop and shovel tags for the fertilized farmland, and the mod's compactable set.
 */
package com.alrono.scgtools.datagen;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.utility.tags.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.references.BlockItemIds;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

public class ModBlockTagsProvider extends BlockTagsProvider {
    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookup) {
        super(output, lookup, "scgtools");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE).add(ModBlocks.FORGE.getKey());
        this.tag(BlockTags.NEEDS_STONE_TOOL).add(ModBlocks.FORGE.getKey());
        this.tag(BlockTags.SUPPORTS_CROPS).add(ModBlocks.FERTILIZED_FARMLAND.getKey());
        this.tag(BlockTags.GROWS_CROPS).add(ModBlocks.FERTILIZED_FARMLAND.getKey());
        this.tag(BlockTags.MINEABLE_WITH_SHOVEL).add(ModBlocks.FERTILIZED_FARMLAND.getKey());

        // COMPACTABLE nests the vanilla dirt and grass_blocks tags, so blocks added to them also
        // count, plus dirt path by id.
        this.tag(ModTags.Blocks.COMPACTABLE)
                .addTag(BlockTags.DIRT)
                .addTag(BlockTags.GRASS_BLOCKS)
                .add(BlockItemIds.DIRT_PATH.block());
        // Appends to the same shovel tag as the farmland line above, so the two entries merge.
        this.tag(BlockTags.MINEABLE_WITH_SHOVEL).add(ModBlocks.COMPACTED_EARTH.getKey());
    }
}
