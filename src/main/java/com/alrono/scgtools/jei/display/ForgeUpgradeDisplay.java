/*
 * Pairs a tool forge recipe with one tool upgrade for display, reading materials, XP cost and id
 * straight from the recipe holder; inside this record the upgrade is only carried along and never
 * read.
 */
package com.alrono.scgtools.jei.display;

import com.alrono.scgtools.item.tools.upgrades.ToolUpgrade;
import com.alrono.scgtools.recipe.ToolForgeRecipe;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public record ForgeUpgradeDisplay(
        RecipeHolder<ToolForgeRecipe> holder,
        ToolUpgrade upgrade
) {
    public List<SizedIngredient> materials() {
        return holder.value().getIngredients();
    }

    public int xpCost() {
        return holder.value().getXpCost();
    }

    public Identifier id() {
        return holder.id().identifier();
    }
}
