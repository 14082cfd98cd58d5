// Stand-in for Minecraft's recipe builder contract: id defaults from the result item, save under a recipe key.
package net.minecraft.data.recipes;

import net.minecraft.advancements.triggers.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;
import org.jspecify.annotations.Nullable;

public interface RecipeBuilder {
    RecipeBuilder unlockedBy(String name, Criterion<?> criterion);

    RecipeBuilder group(@Nullable String group);

    ResourceKey<Recipe<?>> defaultId();

    void save(RecipeOutput output, ResourceKey<Recipe<?>> key);

    default void save(RecipeOutput output) {
        save(output, defaultId());
    }

    default void save(RecipeOutput output, String id) {
        // This stub has no check against the default id, unlike Minecraft, which throws when the
        // given id equals it.
        save(output, ResourceKey.create(Registries.RECIPE, Identifier.parse(id)));
    }

    static ResourceKey<Recipe<?>> getDefaultRecipeId(ItemStackTemplate result) {
        return getDefaultRecipeId(result.create().getItem());
    }

    static ResourceKey<Recipe<?>> getDefaultRecipeId(ItemLike result) {
        return ResourceKey.create(Registries.RECIPE, BuiltInRegistries.ITEM.getKey(result.asItem()));
    }
}
