package com.alrono.scgtools.recipe;

import com.alrono.scgtools.item.tools.EvolvingTool;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Repairable;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Crafting-grid repair of an evolving tool: one damaged tool plus repair items that its REPAIRABLE
 * component accepts. This is how a depleted tool is mended.
 */
public class ToolRepairRecipe extends CustomRecipe {
    /**
     * The recipe has no fields, so both codecs always produce a fresh instance.
     */
    public static final RecipeSerializer<ToolRepairRecipe> SERIALIZER = new RecipeSerializer<>(
            MapCodec.unit(new ToolRepairRecipe()), StreamCodec.unit(new ToolRepairRecipe()));

    @Override
    public boolean matches(CraftingInput input, Level level) {
        ItemStack tool = findTool(input);
        return tool != null && repairItemCount(input, tool) > 0;
    }

    /**
     * Each repair item lowers the damage by a quarter of the max damage, never below 0.
     */
    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack tool = findTool(input);
        if (tool == null) return ItemStack.EMPTY;
        int repairs = repairItemCount(input, tool);
        if (repairs <= 0) return ItemStack.EMPTY;
        ItemStack result = tool.copyWithCount(1);
        int repaired = tool.getMaxDamage() / 4 * repairs;
        result.setDamageValue(Math.max(0, tool.getDamageValue() - repaired));
        return result;
    }

    @Override
    public RecipeSerializer<ToolRepairRecipe> getSerializer() {
        return SERIALIZER;
    }

    /**
     * The single damaged evolving tool in the grid, or null when there is none or more than one.
     */
    private static ItemStack findTool(CraftingInput input) {
        ItemStack tool = null;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (!(stack.getItem() instanceof EvolvingTool)) continue;
            if (tool != null || !stack.isDamaged()) return null;
            tool = stack;
        }
        return tool;
    }

    /**
     * Counts the repair items, or returns 0 when any other item lies in the grid.
     */
    private static int repairItemCount(CraftingInput input, ItemStack tool) {
        Repairable repairable = tool.get(DataComponents.REPAIRABLE);
        if (repairable == null) return 0;
        int count = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty() || stack == tool) continue;
            if (!repairable.isValidRepairItem(stack)) return 0;
            count++;
        }
        return count;
    }
}
