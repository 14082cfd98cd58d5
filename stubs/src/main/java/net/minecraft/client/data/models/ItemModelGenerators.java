// Stand-in for Minecraft's item model generators: flat item models and their item model definitions.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public class ItemModelGenerators {
    public final ItemModelOutput itemModelOutput;
    final BiConsumer<Identifier, JsonObject> modelOutput;

    /**
     * Models reach modelOutput as raw JSON objects here, where Minecraft's item model generators
     * hand over model instances.
     */
    public ItemModelGenerators(ItemModelOutput itemModelOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }

    public void generateFlatItem(Item item, ModelTemplate template) {
        itemModelOutput.accept(item, ItemModelUtils.plainModel(createFlatItemModel(item, "", template)));
    }

    public Identifier createFlatItemModel(Item item, String suffix, ModelTemplate template) {
        Identifier model = ModelLocationUtils.getModelLocation(item, suffix);
        return template.create(model, Map.of("layer0", model), modelOutput);
    }
}
