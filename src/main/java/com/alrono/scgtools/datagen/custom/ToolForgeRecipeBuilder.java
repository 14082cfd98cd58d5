/*
 * Collects the inputs of a tool forge recipe for data generation. A tool ingredient and a
 * ForgeOperation are fixed at construction, and sized ingredients and an XP cost are added through
 * chained calls. save wraps them in a ToolForgeRecipe and passes it to the recipe output under the
 * given key, while defaultId takes its key from the operation rather than from an item.
 */
package com.alrono.scgtools.datagen.custom;

import com.alrono.scgtools.forge.operation.ForgeOperation;
import com.alrono.scgtools.recipe.ToolForgeRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.triggers.Criterion;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

import org.jspecify.annotations.Nullable;

public class ToolForgeRecipeBuilder implements RecipeBuilder {

    /**
     * Each call to either ingredient overload appends here, duplicates included; save copies the
     * list, so later additions do not affect a recipe already saved.
     */
    private final List<SizedIngredient> ingredients = new ArrayList<>();
    private final Ingredient tool;
    private final ForgeOperation operation;
    private int xpCost = 0;

    public ToolForgeRecipeBuilder(Ingredient tool, ForgeOperation operation) {
        this.tool      = tool;
        this.operation = operation;
    }

    public ToolForgeRecipeBuilder ingredient(SizedIngredient ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    /**
     * For example, ingredient(item, 3) adds a SizedIngredient matching only that item with a count
     * of 3.
     */
    public ToolForgeRecipeBuilder ingredient(ItemLike item, int count) {
        return ingredient(new SizedIngredient(Ingredient.of(item), count));
    }

    /**
     * Overwrites any earlier value and is left at 0 when never called.
     */
    public ToolForgeRecipeBuilder xpCost(int xp) {
        this.xpCost = xp;
        return this;
    }

    @Override
    public RecipeBuilder unlockedBy(String name, Criterion<?> criterion) { return null; }
    @Override
    public RecipeBuilder group(@Nullable String groupName) { return null; }
    @Override
    public ResourceKey<Recipe<?>> defaultId() {
        // Wraps the identifier from the operation's defaultRecipeId as a key in the recipe
        // registry.
        return ResourceKey.create(Registries.RECIPE, operation.defaultRecipeId());
    }

    @Override
    public void save(RecipeOutput output, ResourceKey<Recipe<?>> key) {
        // List.copyOf makes an unmodifiable copy and throws if any ingredient in the list is null.
        output.accept(key, new ToolForgeRecipe(List.copyOf(ingredients), tool, xpCost, operation), null);
    }
}
