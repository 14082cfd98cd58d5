// Stand-in for the shared part of Minecraft's crafting recipe builders: result, category, JSON head/tail.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.triggers.Criterion;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;
import org.jspecify.annotations.Nullable;

public abstract class CraftingRecipeBuilder implements RecipeBuilder {
    private final RecipeCategory category;
    private final Item result;

    CraftingRecipeBuilder(RecipeCategory category, ItemLike result) {
        this.category = category;
        this.result = result.asItem();
    }

    @Override
    public CraftingRecipeBuilder unlockedBy(String name, Criterion<?> criterion) {
        // This stub drops the criterion, unlike Minecraft, which keeps it for the advancement and
        // requires at least one before saving.
        return this;
    }

    @Override
    public CraftingRecipeBuilder group(@Nullable String group) {
        return this;
    }

    @Override
    public ResourceKey<Recipe<?>> defaultId() {
        return RecipeBuilder.getDefaultRecipeId(result);
    }

    JsonObject head(ResourceKey<Recipe<?>> key, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("category", category.crafting);
        return o;
    }

    void finish(RecipeOutput output, ResourceKey<Recipe<?>> key, JsonObject o) {
        o.add("result", ItemStackTemplate.CODEC.encode(new ItemStackTemplate(result)));
        output.accept(key, o);
    }
}
