// Stand-in for Minecraft's single-item loot entry.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public record LootItem(Item item) {
    /**
     * Returns the entry itself, where Minecraft returns an entry builder.
     */
    public static LootItem lootTableItem(ItemLike item) {
        return new LootItem(item.asItem());
    }

    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "minecraft:item");
        o.addProperty("name", BuiltInRegistries.ITEM.getKey(item).toString());
        return o;
    }
}
