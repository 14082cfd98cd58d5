// Stand-in for Minecraft's variant block state generator: {"variants": {key: model}}.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;
import java.util.Map;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.Block;

public record MultiVariantGenerator(Block block, Map<String, MultiVariant> variants) implements BlockModelDefinitionGenerator {
    public static MultiVariantGenerator dispatch(Block block) {
        return new MultiVariantGenerator(block, Map.of());
    }

    public MultiVariantGenerator with(PropertyDispatch dispatch) {
        return new MultiVariantGenerator(block, dispatch.variants());
    }

    @Override
    public JsonObject toJson() {
        JsonObject v = new JsonObject();
        variants.forEach((key, variant) -> v.add(key, variant.toJson()));
        JsonObject o = new JsonObject();
        o.add("variants", v);
        return o;
    }
}
