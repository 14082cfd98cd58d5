/*
 * Fills item tags at data generation: vanilla tool tags for the five evolving tools, one repair
 * item per repair tag, and the mod's grouping tags, some of which ModRecipeProvider uses as forge
 * recipe bases.
 */
package com.alrono.scgtools.datagen;

import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.utility.tags.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.references.ItemIds;
import net.minecraft.tags.ItemTags;
import net.neoforged.neoforge.common.data.ItemTagsProvider;

public class ModItemTagsProvider extends ItemTagsProvider {
    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "scgtools");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        this.tag(ItemTags.PICKAXES).add(ModItems.PICKAXE.getKey());
        this.tag(ItemTags.AXES).add(ModItems.AXE.getKey());
        this.tag(ItemTags.SWORDS).add(ModItems.SWORD.getKey());
        this.tag(ItemTags.SHOVELS).add(ModItems.SHOVEL.getKey());
        this.tag(ItemTags.HOES).add(ModItems.HOE.getKey());

        // Each repair tag holds one vanilla item.
        this.tag(ModTags.Items.FLINT_REPAIR_ITEMS).add(ItemIds.FLINT);
        this.tag(ModTags.Items.DRACONIC_REPAIR_ITEMS).add(ItemIds.NETHER_STAR);

        // Lists all five tools; FORGE_MAIN below nests this tag instead of copying it, so it stays
        // in step and also accepts diamond.
        this.tag(ModTags.Items.EVOLVING_ITEM)
                .add(ModItems.PICKAXE.getKey())
                .add(ModItems.AXE.getKey())
                .add(ModItems.SWORD.getKey())
                .add(ModItems.SHOVEL.getKey())
                .add(ModItems.HOE.getKey());
        this.tag(ModTags.Items.FORGE_MAIN)
                .addTag(ModTags.Items.EVOLVING_ITEM)
                .add(ItemIds.DIAMOND);

        // Every tool but the sword, which alone is in WEAPON; the hammer upgrade recipe uses this
        // tag as its base, and the quick draw recipe uses WEAPON.
        this.tag(ModTags.Items.MINING_TOOL)
                .add(ModItems.PICKAXE.getKey())
                .add(ModItems.AXE.getKey())
                .add(ModItems.SHOVEL.getKey())
                .add(ModItems.HOE.getKey());
        this.tag(ModTags.Items.WEAPON)
                .add(ModItems.SWORD.getKey());
    }
}
