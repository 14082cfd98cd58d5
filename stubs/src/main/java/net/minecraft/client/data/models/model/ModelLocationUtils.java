// Stand-in for Minecraft's model id helpers: <ns>:block/<path> and <ns>:item/<path>.
package net.minecraft.client.data.models.model;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ModelLocationUtils {
    public static Identifier getModelLocation(Block block) {
        return BuiltInRegistries.BLOCK.getKey(block).withPrefix("block/");
    }

    public static Identifier getModelLocation(Block block, String suffix) {
        return getModelLocation(block).withSuffix(suffix);
    }

    public static Identifier getModelLocation(Item item, String suffix) {
        return BuiltInRegistries.ITEM.getKey(item).withPrefix("item/").withSuffix(suffix);
    }
}
