// Stand-in for Minecraft's block model generators: block state files plus the block models they point at.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockModelGenerators {
    public final Consumer<BlockModelDefinitionGenerator> blockStateOutput;
    final BiConsumer<Identifier, JsonObject> modelOutput;

    /**
     * Unlike Minecraft's constructor, this stub takes no item model output and passes models on as
     * raw JSON objects rather than model instances.
     */
    public BlockModelGenerators(Consumer<BlockModelDefinitionGenerator> blockStateOutput, BiConsumer<Identifier, JsonObject> modelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.modelOutput = modelOutput;
    }

    public static MultiVariant plainVariant(Identifier model) {
        return new MultiVariant(List.of(model));
    }

    public static MultiVariantGenerator createSimpleBlock(Block block, MultiVariant variant) {
        return new MultiVariantGenerator(block, Map.of("", variant));
    }

    public static PropertyDispatch createEmptyOrFullDispatch(Property<Integer> property, int full, MultiVariant fullVariant, MultiVariant emptyVariant) {
        Map<String, MultiVariant> variants = new LinkedHashMap<>();
        for (Integer value : property.getPossibleValues())
            variants.put(property.getName() + "=" + property.getName(value), value == full ? fullVariant : emptyVariant);
        return new PropertyDispatch(variants);
    }

    public void createTrivialBlock(Block block, TexturedModel.Provider provider) {
        blockStateOutput.accept(createSimpleBlock(block, plainVariant(provider.create(block, modelOutput))));
    }
}
