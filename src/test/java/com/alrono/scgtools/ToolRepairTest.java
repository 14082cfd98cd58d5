/*
 * Checks tool repair crafting through the level's recipe lookup: a fully damaged flint pickaxe
 * with two flint resolves to a ToolRepairRecipe that returns a repaired copy, and other mixes
 * match nothing.
 */
package com.alrono.scgtools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alrono.scgtools.item.ModItems;
import com.alrono.scgtools.recipe.ToolRepairRecipe;
import com.alrono.scgtools.utility.enums.ToolTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

import org.junit.jupiter.api.Test;

class ToolRepairTest extends GameTest {
    /**
     * Pads to nine cells so the stacks fill a 3 by 3 grid from the top-left in reading order.
     */
    private static Optional<RecipeHolder<CraftingRecipe>> craft(ItemStack... stacks) {
        List<ItemStack> grid = new ArrayList<>(List.of(stacks));
        while (grid.size() < 9) grid.add(ItemStack.EMPTY);
        return level.recipeAccess().getRecipeFor(RecipeType.CRAFTING, CraftingInput.of(3, 3, grid), level);
    }

    @Test
    void damagedToolWithItsRepairItemsCraftsARepairedCopy() {
        ItemStack pickaxe = tool(ModItems.PICKAXE, ToolTier.FLINT);
        pickaxe.setDamageValue(pickaxe.getMaxDamage());
        ItemStack flint = new ItemStack(Items.FLINT);
        var recipe = craft(pickaxe, flint, flint.copy());
        assertTrue(recipe.isPresent());
        assertTrue(recipe.get().value() instanceof ToolRepairRecipe);
        ItemStack repaired = recipe.get().value().assemble(CraftingInput.of(3, 1, List.of(pickaxe, flint, flint.copy())));
        // Each flint removes max/4 damage, rounded down: with a maximum of 100, two flint leave
        // 100 - 2 * 25 = 50.
        assertEquals(pickaxe.getMaxDamage() - 2 * (pickaxe.getMaxDamage() / 4), repaired.getDamageValue());
        // The input pickaxe is still fully damaged, so assemble built a new stack.
        assertEquals(pickaxe.getMaxDamage(), pickaxe.getDamageValue());

        // Rejected mixes: a non-repair item, flint mixed with one, a newly made tool with flint,
        // and the damaged tool alone.
        assertTrue(craft(pickaxe, new ItemStack(Items.DIAMOND)).isEmpty());
        assertTrue(craft(pickaxe, flint, new ItemStack(Items.DIAMOND)).isEmpty());
        assertTrue(craft(tool(ModItems.PICKAXE, ToolTier.FLINT), flint).isEmpty());
        assertTrue(craft(pickaxe).isEmpty());
    }
}
