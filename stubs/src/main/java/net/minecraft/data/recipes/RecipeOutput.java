// Stand-in for Minecraft's recipe output: receives recipes (or ready-made recipe JSON) by id during a data run.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;
import org.jspecify.annotations.Nullable;

public interface RecipeOutput {
    void accept(ResourceKey<Recipe<?>> key, Recipe<?> recipe, @Nullable AdvancementHolder advancement);

    void accept(ResourceKey<Recipe<?>> key, JsonObject json);
}
