// Stand-in for Minecraft's loot table: built from pools and written as JSON under the table's type.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.context.ContextKeySet;

public final class LootTable {
    public static Builder lootTable() { return new Builder(); }

    public static final class Builder {
        private final List<LootPool.Builder> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool);
            return this;
        }

        /**
         * Minecraft's builder has no toJson; tables there are built, then encoded by codec.
         */
        public JsonObject toJson(ContextKeySet type) {
            JsonObject o = new JsonObject();
            o.addProperty("type", type.id().toString());
            JsonArray a = new JsonArray();
            pools.forEach(p -> a.add(p.toJson()));
            o.add("pools", a);
            return o;
        }
    }
}
