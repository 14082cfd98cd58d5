// Stand-in for Minecraft's textured model providers: a template filled from the block's texture names.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class TexturedModel {
    private static final ModelTemplate CUBE_BOTTOM_TOP = new ModelTemplate(Identifier.withDefaultNamespace("block/cube_bottom_top"), List.of("top", "bottom", "side"));

    public static final Provider CUBE_TOP_BOTTOM = (block, output) -> {
        Identifier base = ModelLocationUtils.getModelLocation(block);
        return CUBE_BOTTOM_TOP.create(base, Map.of("top", base.withSuffix("_top"), "bottom", base.withSuffix("_bottom"),
                "side", base.withSuffix("_side")), output);
    };

    public interface Provider {
        Identifier create(Block block, BiConsumer<Identifier, JsonObject> modelOutput);
    }
}
