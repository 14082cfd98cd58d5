// Stand-in for Minecraft's recipe input: indexed stacks a recipe matches against.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

public interface RecipeInput {
    ItemStack getItem(int index);

    int size();
}
