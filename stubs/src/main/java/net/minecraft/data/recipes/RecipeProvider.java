// Stand-in for Minecraft's recipe provider: builder helpers, and a runner that writes data/<ns>/recipe/<path>.json.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.triggers.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.ItemLike;
import org.jspecify.annotations.Nullable;

public abstract class RecipeProvider {
    protected final HolderLookup.Provider registries;
    protected final RecipeOutput output;

    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        this.registries = registries;
        this.output = output;
    }

    protected abstract void buildRecipes();

    protected ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) {
        return new ShapedRecipeBuilder(category, result);
    }

    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) {
        return new ShapelessRecipeBuilder(category, result);
    }

    protected Criterion<?> has(ItemLike item) {
        return new Criterion<>(List.of(item));
    }

    @SuppressWarnings("unchecked")
    static JsonObject encode(Recipe<?> recipe) {
        RecipeSerializer<?> serializer = recipe.getSerializer();
        Identifier type = BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer);
        JsonObject o = new JsonObject();
        o.addProperty("type", type.toString());
        ((MapCodec<Recipe<?>>) (MapCodec<?>) serializer.codec()).encode(recipe, o);
        return o;
    }

    public abstract static class Runner implements DataProvider {
        private final PackOutput.PathProvider paths;
        private final CompletableFuture<HolderLookup.Provider> registries;

        protected Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "recipe");
            this.registries = registries;
        }

        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        @Override
        public CompletableFuture<?> run(CachedOutput cache) {
            return registries.thenCompose(lookup -> {
                Map<ResourceKey<Recipe<?>>, JsonObject> recipes = new LinkedHashMap<>();
                RecipeOutput out = new RecipeOutput() {
                    public void accept(ResourceKey<Recipe<?>> key, Recipe<?> recipe, @Nullable AdvancementHolder advancement) {
                        // This stub discards the advancement, unlike Minecraft, which also writes
                        // it out.
                        accept(key, encode(recipe));
                    }

                    public void accept(ResourceKey<Recipe<?>> key, JsonObject json) {
                        // A repeated key replaces the earlier recipe in this stub, unlike
                        // Minecraft, which throws for a duplicate recipe.
                        recipes.put(key, json);
                    }
                };
                createRecipeProvider(lookup, out).buildRecipes();
                return CompletableFuture.allOf(recipes.entrySet().stream()
                        .map(e -> DataProvider.saveStable(cache, e.getValue(), paths.json(e.getKey().identifier())))
                        .toArray(CompletableFuture[]::new));
            });
        }
    }
}
