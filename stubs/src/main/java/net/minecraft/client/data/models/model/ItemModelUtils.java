// Stand-in for Minecraft's item model definition helpers.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;
import java.util.List;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.SelectItemModel;
import net.minecraft.client.renderer.item.properties.select.CustomModelDataProperty;
import net.minecraft.resources.Identifier;

public final class ItemModelUtils {
    public static ItemModel.Unbaked plainModel(Identifier model) {
        return () -> {
            JsonObject o = new JsonObject();
            o.addProperty("type", "minecraft:model");
            o.addProperty("model", model.toString());
            return o;
        };
    }

    public static ItemModel.Unbaked select(CustomModelDataProperty property, ItemModel.Unbaked fallback, SelectItemModel.SwitchCase... cases) {
        return new SelectItemModel.Unbaked(property, fallback, List.of(cases));
    }

    public static SelectItemModel.SwitchCase when(String value, ItemModel.Unbaked model) {
        return new SelectItemModel.SwitchCase(value, model);
    }
}
