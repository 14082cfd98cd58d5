// Stand-in for Minecraft's select item model: picks a model by a property value, else the fallback.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.client.renderer.item.properties.select.CustomModelDataProperty;

public final class SelectItemModel {
    public record SwitchCase(String when, ItemModel.Unbaked model) {
    }

    public record Unbaked(CustomModelDataProperty property, ItemModel.Unbaked fallback, List<SwitchCase> cases) implements ItemModel.Unbaked {
        @Override
        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("type", "minecraft:select");
            property.encode(o);
            JsonArray a = new JsonArray();
            for (SwitchCase c : cases) {
                JsonObject j = new JsonObject();
                j.addProperty("when", c.when());
                j.add("model", c.model().toJson());
                a.add(j);
            }
            o.add("cases", a);
            // The fallback is always required here, whereas Minecraft's select model may leave it
            // out.
            o.add("fallback", fallback.toJson());
            return o;
        }
    }
}
