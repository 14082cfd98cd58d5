/*
 * Wraps forge recipe holders so a display layer can read every forge recipe the same way, through
 * its holder, material list, XP cost and id. Simple wraps a plain forge recipe. TierUp wraps a
 * tool recipe and also carries a tier-up operation and a target tool item; its materials and cost
 * still come from the recipe.
 */
package com.alrono.scgtools.jei.display;

import com.alrono.scgtools.forge.operation.TierUpOperation;
import com.alrono.scgtools.recipe.SimpleForgeRecipe;
import com.alrono.scgtools.recipe.ToolForgeRecipe;

import java.util.List;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public sealed interface ForgeDisplay permits ForgeDisplay.Simple, ForgeDisplay.TierUp {
    RecipeHolder<?> holder();
    List<SizedIngredient> materials();
    int xpCost();

    /**
     * Shared by both records: it unwraps the holder's resource key to its bare identifier, so
     * callers never touch the key type.
     */
    default Identifier id() {
        return holder().id().identifier();
    }

    record Simple(RecipeHolder<SimpleForgeRecipe> holder) implements ForgeDisplay {
        public List<SizedIngredient> materials() { return holder.value().getIngredients(); }
        public int xpCost() { return holder.value().getXpCost(); }
    }

    record TierUp(RecipeHolder<ToolForgeRecipe> holder, TierUpOperation operation, Item tool) implements ForgeDisplay {
        public List<SizedIngredient> materials() { return holder.value().getIngredients(); }
        public int xpCost() { return holder.value().getXpCost(); }
    }
}
