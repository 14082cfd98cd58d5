// Stand-in for Minecraft's select property reading one string of a stack's custom model data.
package net.minecraft.client.renderer.item.properties.select;

import com.google.gson.JsonObject;

public record CustomModelDataProperty(int index) {
    public void encode(JsonObject out) {
        out.addProperty("property", "minecraft:custom_model_data");
        out.addProperty("index", index);
    }
}
