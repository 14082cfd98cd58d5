// Stand-in for Minecraft's item model: only the unbaked form, written into an item model definition.
package net.minecraft.client.renderer.item;

import com.google.gson.JsonObject;

public interface ItemModel {
    interface Unbaked {
        JsonObject toJson();
    }
}
