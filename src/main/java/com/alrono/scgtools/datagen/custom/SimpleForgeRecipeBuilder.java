/*
 * Collects the inputs of a simple forge recipe for data generation and, on save, hands a
 * SimpleForgeRecipe built from them to the recipe output under the given key. The result and the
 * main item are fixed by the constructor, while ingredient and xpCost calls chain and may come in
 * any order before save.
 */
package com.alrono.scgtools.datagen.custom;

import com.alrono.scgtools.recipe.SimpleForgeRecipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.triggers.Criterion;
import net.minecraft.data.recipes.RecipeBuilder;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

import org.jspecify.annotations.Nullable;

public class SimpleForgeRecipeBuilder implements RecipeBuilder {

    /**
     * Kept in insertion order, duplicates included; save copies it, so ingredients added after a
     * save do not change the recipe already written.
     */
    private final List<SizedIngredient> ingredients = new ArrayList<>();
    private final Ingredient mainItem;
    private final ItemStackTemplate result;
    /**
     * Stays 0 unless xpCost is called, and a later call replaces an earlier one.
     */
    private int xpCost = 0;

    public SimpleForgeRecipeBuilder(ItemStackTemplate result, Ingredient mainItem) {
        this.result = result;
        this.mainItem = mainItem;
    }

    public SimpleForgeRecipeBuilder ingredient(SizedIngredient ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    public SimpleForgeRecipeBuilder xpCost(int xp) {
        xpCost = xp;
        return this;
    }

    @Override
    public void save(RecipeOutput output, ResourceKey<Recipe<?>> key) {
        var recipe = new SimpleForgeRecipe(List.copyOf(ingredients), mainItem, xpCost, result);
        // No advancement holder is passed along with the recipe.
        output.accept(key, recipe, null);
    }

    @Override
    public ResourceKey<Recipe<?>> defaultId() {
        // The default key is derived from the result item.
        return RecipeBuilder.getDefaultRecipeId(result);
    }
    @Override
    public RecipeBuilder unlockedBy(String name, Criterion<?> criterion) { return null; }
    @Override
    public RecipeBuilder group(@Nullable String groupName) { return null; }
}
