/*
 * Writes client item models and blockstates for the mod. Simple items get flat models, and the
 * forge gets a cube with its own top and bottom textures. Fertilized farmland and compacted earth
 * point at the existing vanilla farmland and coarse dirt models instead of new ones. Each evolving
 * tool gets five handheld models, one per tier suffix, joined by an item model that chooses among
 * them from custom model data.
 */
package com.alrono.scgtools.datagen;

import com.alrono.scgtools.block.ModBlocks;
import com.alrono.scgtools.item.ModItems;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.client.renderer.item.SelectItemModel;
import net.minecraft.client.renderer.item.properties.select.CustomModelDataProperty;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FarmlandBlock;

public class ModModelProvider extends ModelProvider {
    public ModModelProvider(PackOutput output) {
        super(output, "scgtools");
    }

    @Override
    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
        // Items
        itemModels.generateFlatItem(ModItems.MENDING_GEM.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.DRAGON_TOOTH.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.DRACONIC_TEMPLATE.get(), ModelTemplates.FLAT_ITEM);
        // Blocks
        blockModels.createTrivialBlock(ModBlocks.FORGE.get(), TexturedModel.CUBE_TOP_BOTTOM);
        // createEmptyOrFullDispatch shows the moist farmland model only at MOISTURE 7 and the dry
        // one at 0 to 6, so moisture 6 still renders dry.
        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(ModBlocks.FERTILIZED_FARMLAND.get())
                        .with(
                                BlockModelGenerators.createEmptyOrFullDispatch(
                                        FarmlandBlock.MOISTURE,
                                        7,
                                        BlockModelGenerators.plainVariant(ModelLocationUtils.getModelLocation(Blocks.FARMLAND, "_moist")),
                                        BlockModelGenerators.plainVariant(ModelLocationUtils.getModelLocation(Blocks.FARMLAND))
                                )));
        // Only a blockstate is written; it points at the vanilla coarse dirt model, so the block
        // looks like coarse dirt.
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(ModBlocks.COMPACTED_EARTH.get(), BlockModelGenerators.plainVariant(ModelLocationUtils.getModelLocation(Blocks.COARSE_DIRT))));
        // Evolving Items
        setEvolvingModels(ModItems.PICKAXE.get(), itemModels);
        setEvolvingModels(ModItems.AXE.get(), itemModels);
        setEvolvingModels(ModItems.SWORD.get(), itemModels);
        setEvolvingModels(ModItems.SHOVEL.get(), itemModels);
        setEvolvingModels(ModItems.HOE.get(), itemModels);
    }

    private void setEvolvingModels(Item evolvingItem, ItemModelGenerators itemModels) {
        // Each call writes a handheld model whose texture has the same suffix as its name, for
        // example <item id>_iron, so all five tier textures must exist; the returned ids feed the
        // switch below.
        Identifier flintModel =  itemModels.createFlatItemModel(evolvingItem, "_flint", ModelTemplates.FLAT_HANDHELD_ITEM);
        Identifier ironModel =  itemModels.createFlatItemModel(evolvingItem, "_iron", ModelTemplates.FLAT_HANDHELD_ITEM);
        Identifier diamondModel =  itemModels.createFlatItemModel(evolvingItem, "_diamond", ModelTemplates.FLAT_HANDHELD_ITEM);
        Identifier netheriteModel =  itemModels.createFlatItemModel(evolvingItem, "_netherite", ModelTemplates.FLAT_HANDHELD_ITEM);
        Identifier draconicModel =  itemModels.createFlatItemModel(evolvingItem, "_draconic", ModelTemplates.FLAT_HANDHELD_ITEM);
        // Selects on the string at index 0 of the stack's custom model data. For example, "iron"
        // shows the iron model, while an unknown string or no data falls back to the flint model.
        itemModels.itemModelOutput.accept(evolvingItem,
                ItemModelUtils.select(
                        new CustomModelDataProperty(0),
                        ItemModelUtils.plainModel(flintModel),
                        new SelectItemModel.SwitchCase[] {
                                ItemModelUtils.when("flint", ItemModelUtils.plainModel(flintModel)),
                                ItemModelUtils.when("iron", ItemModelUtils.plainModel(ironModel)),
                                ItemModelUtils.when("diamond", ItemModelUtils.plainModel(diamondModel)),
                                ItemModelUtils.when("netherite", ItemModelUtils.plainModel(netheriteModel)),
                                ItemModelUtils.when("draconic", ItemModelUtils.plainModel(draconicModel))
                        })
        );
    }
}
