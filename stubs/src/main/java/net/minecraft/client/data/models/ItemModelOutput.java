// Stand-in for Minecraft's sink of item model definitions.
package net.minecraft.client.data.models;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.world.item.Item;

public interface ItemModelOutput {
    void accept(Item item, ItemModel.Unbaked model);
}
