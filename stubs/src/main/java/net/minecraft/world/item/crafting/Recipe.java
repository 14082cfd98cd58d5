// Stand-in for Minecraft's recipe: matching, assembling and its type/serializer.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);

    /**
     * Takes no registry lookup here, unlike Minecraft's assemble.
     */
    ItemStack assemble(T input);

    RecipeSerializer<? extends Recipe<T>> getSerializer();

    RecipeType<? extends Recipe<T>> getType();

    PlacementInfo placementInfo();

    RecipeBookCategory recipeBookCategory();

    default boolean isSpecial() { return false; }

    default boolean showNotification() { return true; }

    default String group() { return ""; }
}
