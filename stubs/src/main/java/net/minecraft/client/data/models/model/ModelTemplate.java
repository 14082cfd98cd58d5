// Stand-in for Minecraft's model template: a parent model plus the texture slots it needs.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import net.minecraft.resources.Identifier;

public record ModelTemplate(Identifier parent, List<String> slots) {
    public Identifier create(Identifier model, Map<String, Identifier> textures, BiConsumer<Identifier, JsonObject> output) {
        JsonObject t = new JsonObject();
        for (String slot : slots) t.addProperty(slot, textures.get(slot).toString());
        JsonObject o = new JsonObject();
        o.addProperty("parent", parent.toString());
        o.add("textures", t);
        output.accept(model, o);
        return model;
    }
}
