/*
 * Defines a forge recipe that turns a main item plus sized ingredients into a fixed result and
 * carries an XP cost. matches tests the main item first, then spreads each required count over the
 * ingredient slots. assemble builds a fresh stack from the result template whatever the input.
 * CODEC reads recipe data and STREAM_CODEC sends the same four fields over the network; both build
 * through the constructor.
 */
package com.alrono.scgtools.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.crafting.SizedIngredient;

import org.jspecify.annotations.Nullable;

public class SimpleForgeRecipe implements Recipe<ForgeRecipeInput> {
    private final List<SizedIngredient> ingredients;
    private final Ingredient mainItem;
    private final int xpCost;
    private final ItemStackTemplate result;

    /**
     * Stores the list as given, without copying it; getIngredients returns that same list.
     */
    public SimpleForgeRecipe(List<SizedIngredient> ingredients, Ingredient mainItem, int xpCost, ItemStackTemplate result) {
        this.ingredients = ingredients;
        this.mainItem = mainItem;
        this.xpCost = xpCost;
        this.result = result;
    }

    @Override
    public boolean matches(ForgeRecipeInput forgeRecipeInput, Level level) {
        // Rejects on the main item first, before the slot scan.
        if (!mainItem.test(forgeRecipeInput.main())) return false;
        return matchesIngredients(forgeRecipeInput.ingredients());
    }

    // Each required ingredient takes its count from the slots in order, so a slot's items are never counted twice.
    private boolean matchesIngredients(List<ItemStack> slots) {
        // Working copy of each slot's count, so a match check never changes the real stacks.
        int[] available = new int[slots.size()];
        for (int i = 0; i < slots.size(); i++) {
            available[i] = slots.get(i).getCount();
        }

        // Example: slots hold 4 and 3 iron, and the recipe needs 5 iron and then 3 iron. The first
        // takes 4 from slot 0 and 1 from slot 1, leaving 2. The second finds only 2, so the match
        // fails. An empty ingredient list matches any slots, and items left unclaimed never cause
        // a failure.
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
    public ItemStack assemble(ForgeRecipeInput forgeRecipeInput) {
        // Ignores the input: each call creates a new stack from the result template.
        return this.result.create();
    }

    @Override
    public boolean isSpecial() {
        // Marked special, so the game's recipe book does not unlock or show it.
        return true;
    }

    @Override
    public RecipeType<? extends Recipe<ForgeRecipeInput>> getType() {
        return ModRecipes.FORGE_SIMPLE_TYPE.get();
    }

    @Override
    public RecipeSerializer<? extends Recipe<ForgeRecipeInput>> getSerializer() {
        return ModRecipes.FORGE_SIMPLE_SERIALIZER.get();
    }

    public int getXpCost() { return xpCost; }
    public Ingredient getMainItem() { return mainItem; }
    public List<SizedIngredient> getIngredients() { return ingredients; }
    public ItemStackTemplate getResult() { return result; }

    @Override
    public boolean showNotification() {
        return false;
    }

    @Override
    public String group() {
        return "";
    }

    @Override
    public @Nullable PlacementInfo placementInfo() {
        return null;
    }

    @Override
    public @Nullable RecipeBookCategory recipeBookCategory() {
        return null;
    }

    /**
     * In recipe data xp_cost may be omitted and then defaults to 0; the ingredients, main and
     * result fields are required.
     */
    public static final MapCodec<SimpleForgeRecipe> CODEC = RecordCodecBuilder.mapCodec(inst ->
            inst.group(
                    SizedIngredient.NESTED_CODEC.listOf().fieldOf("ingredients").forGetter(r -> r.ingredients),
                    Ingredient.CODEC.fieldOf("main").forGetter(r -> r.mainItem),
                    Codec.INT.optionalFieldOf("xp_cost", 0).forGetter(r -> r.xpCost),
                    ItemStackTemplate.CODEC.fieldOf("result").forGetter(r -> r.result)
            ).apply(inst, SimpleForgeRecipe::new)
    );

    /**
     * Fields must stay in constructor order. Unlike CODEC, xpCost is always written, and the main
     * ingredient goes through the contents stream codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SimpleForgeRecipe> STREAM_CODEC = StreamCodec.composite(
            SizedIngredient.STREAM_CODEC.apply(ByteBufCodecs.list()), r -> r.ingredients,
            Ingredient.CONTENTS_STREAM_CODEC, r -> r.mainItem,
            ByteBufCodecs.INT, r -> r.xpCost,
            ItemStackTemplate.STREAM_CODEC, r -> r.result,
            SimpleForgeRecipe::new
    );
}
