// Stand-in for NeoForge's global loot modifier, written as a JSON object with a "type".
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonObject;

public interface IGlobalLootModifier {
    JsonObject toJson();
}
