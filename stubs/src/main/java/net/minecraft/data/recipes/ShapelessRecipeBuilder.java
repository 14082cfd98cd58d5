// Stand-in for Minecraft's shapeless crafting recipe builder: writes minecraft:crafting_shapeless JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

public class ShapelessRecipeBuilder extends CraftingRecipeBuilder {
    private final List<Ingredient> ingredients = new ArrayList<>();

    ShapelessRecipeBuilder(RecipeCategory category, ItemLike result) {
        super(category, result);
    }

    public ShapelessRecipeBuilder requires(ItemLike item, int count) {
        for (int i = 0; i < count; i++) ingredients.add(Ingredient.of(item));
        return this;
    }

    @Override
    public void save(RecipeOutput output, ResourceKey<Recipe<?>> id) {
        // No unlock criterion is demanded here, unlike Minecraft's builder, which throws when none
        // was given.
        JsonObject o = head(id, "minecraft:crafting_shapeless");
        JsonArray a = new JsonArray();
        ingredients.forEach(i -> a.add(Ingredient.CODEC.encode(i)));
        o.add("ingredients", a);
        finish(output, id, o);
    }
}
