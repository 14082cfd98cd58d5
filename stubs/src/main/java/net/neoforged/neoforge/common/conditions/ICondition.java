// Stand-in for NeoForge's data load condition, written as a JSON object.
package net.neoforged.neoforge.common.conditions;

import com.google.gson.JsonObject;

public interface ICondition {
    JsonObject toJson();
}
