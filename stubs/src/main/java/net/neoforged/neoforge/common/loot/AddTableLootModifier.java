// Stand-in for NeoForge's add-table loot modifier: adds the rolls of another loot table when its conditions pass.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public record AddTableLootModifier(LootItemCondition[] conditions, int priority, ResourceKey<LootTable> table) implements IGlobalLootModifier {
    @Override
    public JsonObject toJson() {
        JsonObject o = new JsonObject();
        o.addProperty("type", "neoforge:add_table");
        JsonArray c = new JsonArray();
        for (LootItemCondition condition : conditions) c.add(condition.toJson());
        o.add("conditions", c);
        if (priority != 1000) o.addProperty("priority", priority);
        o.addProperty("table", table.identifier().toString());
        return o;
    }
}
