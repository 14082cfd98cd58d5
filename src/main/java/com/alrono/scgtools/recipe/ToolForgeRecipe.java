/*
 * Defines a forge recipe that applies a forge operation to a tool instead of producing a new item.
 * It matches when the main slot holds an accepted tool, the ingredient slots cover every sized
 * requirement, and the operation reports that it can apply to that tool. assemble only copies the
 * tool, and the operation is read back through getOperation. CODEC builds the data form and
 * STREAM_CODEC the network form.
 */
package com.alrono.scgtools.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.alrono.scgtools.forge.operation.ForgeOperation;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

public class ToolForgeRecipe implements Recipe<ForgeRecipeInput> {
    private final List<SizedIngredient> ingredients;
    private final Ingredient tool;
    private final int xpCost;
    private final ForgeOperation operation;

    public ToolForgeRecipe(List<SizedIngredient> ingredients, Ingredient tool, int xpCost, ForgeOperation operation) {
        this.ingredients = ingredients;
        this.tool = tool;
        this.xpCost = xpCost;
        this.operation = operation;
    }

    /**
     * In recipe data the tool ingredient is keyed tool, and the operation is decoded by
     * ForgeOperation's own codec; xp_cost defaults to 0 when absent.
     */
    public static final MapCodec<ToolForgeRecipe> CODEC = RecordCodecBuilder.mapCodec(inst ->
            inst.group(
                    SizedIngredient.NESTED_CODEC.listOf().fieldOf("ingredients").forGetter(r -> r.ingredients),
                    Ingredient.CODEC.fieldOf("tool").forGetter(r -> r.tool),
                    Codec.INT.optionalFieldOf("xp_cost", 0).forGetter(r -> r.xpCost),
                    ForgeOperation.CODEC.fieldOf("operation").forGetter(r -> r.operation)
            ).apply(inst, ToolForgeRecipe::new)
    );

    /**
     * Same field order as the constructor; xpCost is always sent, even when CODEC had defaulted
     * it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ToolForgeRecipe> STREAM_CODEC = StreamCodec.composite(
            SizedIngredient.STREAM_CODEC.apply(ByteBufCodecs.list()), r -> r.ingredients,
            Ingredient.CONTENTS_STREAM_CODEC, r -> r.tool,
            ByteBufCodecs.INT, r -> r.xpCost,
            ForgeOperation.STREAM_CODEC, r -> r.operation,
            ToolForgeRecipe::new
    );

    @Override
    public boolean matches(ForgeRecipeInput input, Level level) {
      // Input checks run first, so canApply is only asked about a tool that already passed the
      // tool ingredient and the slot counts.
      return matchesInputs(input) && operation.canApply(input.main());
    }

    /**
     * Public and separate from matches: it ignores the operation, so it answers whether the inputs
     * fit even when canApply would refuse.
     */
    public boolean matchesInputs(ForgeRecipeInput input) {
        if (!tool.test(input.main())) return false;
        return matchesIngredients(input.ingredients());
    }

    // Each required ingredient takes its count from the slots in order, so a slot's items are never counted twice.
    private boolean matchesIngredients(List<ItemStack> slots) {
        // Counts are copied, so checking never shrinks the real stacks.
        int[] available = new int[slots.size()];
        for (int i = 0; i < slots.size(); i++) {
            available[i] = slots.get(i).getCount();
        }

        // Example: slots hold 2 gold and 6 gold and the recipe needs 7 gold. Slot 0 gives 2 and
        // slot 1 gives 5, leaving 1 in slot 1 for later requirements. An empty ingredient list
        // always matches.
        for (SizedIngredient required : ingredients) {
            int remaining = required.count();
            for (int i = 0; i < slots.size() && remaining > 0; i++) {
                if (available[i] > 0 && required.ingredient().test(slots.get(i))) {
                    int taken = Math.min(available[i], remaining);
                    available[i] -= taken;
                    remaining -= taken;
                }
            }
            if (remaining > 0) return false;
        }
        return true;
    }

    @Override
    public ItemStack assemble(ForgeRecipeInput input) {
        // Returns an unchanged copy of the main tool, stack data included; this method does not
        // apply the operation.
        return input.main().copy();
    }

    @Override
    public boolean isSpecial() {
        // Marked special, so the recipe book leaves it alone.
        return true;
    }

    @Override
    public boolean showNotification() {
        return false;
    }

    @Override
    public String group() {
        return "";
    }

    @Override
    public RecipeType<? extends Recipe<ForgeRecipeInput>> getType() {
        return ModRecipes.FORGE_TOOL_TYPE.get();
    }

    @Override
    public PlacementInfo placementInfo() {
        return null;
    }

    @Override
    public RecipeBookCategory recipeBookCategory() {
        return null;
    }

    @Override
    public RecipeSerializer<? extends Recipe<ForgeRecipeInput>> getSerializer() {
        return ModRecipes.FORGE_TOOL_SERIALIZER.get();
    }

    public ForgeOperation getOperation() { return operation; }
    public int getXpCost() { return xpCost; }
    public List<SizedIngredient> getIngredients() { return ingredients; }
}
