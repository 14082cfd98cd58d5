// Stand-in for Minecraft's loot condition: written as a JSON object with a "condition" type.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    JsonObject toJson();

    interface Builder {
        LootItemCondition build();
    }
}
