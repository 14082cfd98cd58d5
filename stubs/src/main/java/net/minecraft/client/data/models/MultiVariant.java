// Stand-in for Minecraft's block state variant list: one or more models for one state.
package net.minecraft.client.data.models;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.resources.Identifier;

public record MultiVariant(List<Identifier> models) {
    public JsonElement toJson() {
        JsonArray a = new JsonArray();
        for (Identifier m : models) {
            JsonObject o = new JsonObject();
            o.addProperty("model", m.toString());
            a.add(o);
        }
        return a.size() == 1 ? a.get(0) : a;
    }
}
