/*
 * Presents the forge's ingredient slots and main item as one recipe input, with the main item
 * placed after all ingredients.
 */
package com.alrono.scgtools.recipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

public record ForgeRecipeInput(List<ItemStack> ingredients, ItemStack main) implements RecipeInput {
    @Override
    public ItemStack getItem(int index) {
        // With three ingredients, indices 0 to 2 are the slots, 3 is the main item and size() is
        // 4; any other index throws.
        if(index < ingredients.size()) return ingredients.get(index);
        if(index == ingredients.size()) return main;
        throw new IllegalArgumentException("No item for index " + index);
    }

    @Override
    public int size() { return ingredients.size() + 1; }
}
