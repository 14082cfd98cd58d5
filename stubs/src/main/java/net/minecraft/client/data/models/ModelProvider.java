// Stand-in for Minecraft's model provider: writes block states, models and item model definitions under assets/<ns>.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class ModelProvider implements DataProvider {
    private final PackOutput.PathProvider blockStates;
    private final PackOutput.PathProvider models;
    private final PackOutput.PathProvider items;
    private final String modId;

    public ModelProvider(PackOutput output, String modId) {
        this.blockStates = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.models = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
        this.items = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        this.modId = modId;
    }

    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        Map<Block, BlockModelDefinitionGenerator> states = new LinkedHashMap<>();
        Map<Item, ItemModel.Unbaked> itemModels = new LinkedHashMap<>();
        Map<Identifier, JsonObject> modelFiles = new LinkedHashMap<>();
        registerModels(new BlockModelGenerators(g -> states.put(g.block(), g), modelFiles::put),
                new ItemModelGenerators(itemModels::put, modelFiles::put));
        for (Item item : BuiltInRegistries.ITEM) {
            if (!BuiltInRegistries.ITEM.getKey(item).getNamespace().equals(modId) || itemModels.containsKey(item)) continue;
            // A block item without its own definition shows its block's model.
            if (item instanceof BlockItem blockItem && states.containsKey(blockItem.getBlock()))
                itemModels.put(item, ItemModelUtils.plainModel(ModelLocationUtils.getModelLocation(blockItem.getBlock())));
        }
        // Mod items and blocks left without definitions are skipped silently here, whereas
        // Minecraft's provider fails the run, reporting missing blockstate or item model
        // definitions.
        List<CompletableFuture<?>> writes = new ArrayList<>();
        states.forEach((block, g) -> writes.add(DataProvider.saveStable(cache, g.toJson(), blockStates.json(BuiltInRegistries.BLOCK.getKey(block)))));
        modelFiles.forEach((id, json) -> writes.add(DataProvider.saveStable(cache, json, models.json(id))));
        itemModels.forEach((item, model) -> {
            JsonObject o = new JsonObject();
            o.add("model", model.toJson());
            writes.add(DataProvider.saveStable(cache, o, items.json(BuiltInRegistries.ITEM.getKey(item))));
        });
        return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() { return "Model Definitions"; }
}
