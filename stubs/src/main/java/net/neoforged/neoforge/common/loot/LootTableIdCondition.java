// Stand-in for NeoForge's loot condition that passes for one loot table id.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonObject;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record LootTableIdCondition(Identifier id) implements LootItemCondition {
    public static LootItemCondition.Builder builder(Identifier id) {
        return () -> new LootTableIdCondition(id);
    }

    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("condition", "neoforge:loot_table_id");
        o.addProperty("loot_table_id", id.toString());
        return o;
    }
}
