/*
 * Declares the forge recipe types and serializers in two deferred registers. register must be
 * called with the mod event bus so both registers fill, and only after that do the suppliers
 * resolve. The recipe classes read these suppliers in getType and getSerializer.
 */
package com.alrono.scgtools.recipe;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "scgtools");

    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "scgtools");

    /**
     * RecipeType::simple builds a plain type from its registry id, here scgtools:forge_simple.
     */
    public static final Supplier<RecipeType<SimpleForgeRecipe>> FORGE_SIMPLE_TYPE =
            RECIPE_TYPES.register("forge_simple", RecipeType::simple);

    /**
     * Each serializer bundles the recipe's map codec, used for data files, with its stream codec,
     * used to send recipes over the network.
     */
    public static final Supplier<RecipeSerializer<SimpleForgeRecipe>> FORGE_SIMPLE_SERIALIZER =
            RECIPE_SERIALIZERS.register("forge_simple",
                    () -> new RecipeSerializer<>(SimpleForgeRecipe.CODEC, SimpleForgeRecipe.STREAM_CODEC));

    public static final Supplier<RecipeType<ToolForgeRecipe>> FORGE_TOOL_TYPE =
            RECIPE_TYPES.register("forge_tool", RecipeType::simple);

    public static final Supplier<RecipeSerializer<ToolForgeRecipe>> FORGE_TOOL_SERIALIZER =
            RECIPE_SERIALIZERS.register("forge_tool",
                    () -> new RecipeSerializer<>(ToolForgeRecipe.CODEC, ToolForgeRecipe.STREAM_CODEC));

    /**
     * Only a serializer is registered here; the supplier hands back the existing
     * ToolRepairRecipe.SERIALIZER instance rather than building a new one.
     */
    public static final Supplier<RecipeSerializer<ToolRepairRecipe>> TOOL_REPAIR_SERIALIZER = RECIPE_SERIALIZERS.register("tool_repair", () -> ToolRepairRecipe.SERIALIZER);

    public static void register(IEventBus modEventBus) {
        RECIPE_TYPES.register(modEventBus);
        RECIPE_SERIALIZERS.register(modEventBus);
    }
}
