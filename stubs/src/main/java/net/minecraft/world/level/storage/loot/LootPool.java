// Stand-in for Minecraft's loot pool: one roll over its entries.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootItem;

public final class LootPool {
    public static Builder lootPool() { return new Builder(); }

    public static final class Builder {
        private final List<LootItem> entries = new ArrayList<>();

        public Builder add(LootItem entry) {
            entries.add(entry);
            return this;
        }

        JsonObject toJson() {
            JsonObject o = new JsonObject();
            // Rolls are always written as 1; Minecraft's builder can set other rolls.
            o.addProperty("rolls", 1);
            JsonArray a = new JsonArray();
            entries.forEach(e -> a.add(e.toJson()));
            o.add("entries", a);
            return o;
        }
    }
}
