// Stand-in for Minecraft's shaped crafting recipe builder: writes minecraft:crafting_shaped JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.ItemLike;

/**
 * Nothing here checks the pattern against the key or asks for an unlock criterion, unlike
 * Minecraft's builder, which throws IllegalStateException for either.
 */
public class ShapedRecipeBuilder extends CraftingRecipeBuilder {
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, Ingredient> key = new LinkedHashMap<>();

    ShapedRecipeBuilder(RecipeCategory category, ItemLike result) {
        super(category, result);
    }

    public ShapedRecipeBuilder pattern(String row) {
        rows.add(row);
        return this;
    }

    public ShapedRecipeBuilder define(char symbol, ItemLike item) {
        // A repeated symbol silently replaces the old ingredient, where Minecraft's builder throws
        // IllegalArgumentException.
        key.put(symbol, Ingredient.of(item));
        return this;
    }

    @Override
    public void save(RecipeOutput output, ResourceKey<Recipe<?>> id) {
        JsonObject o = head(id, "minecraft:crafting_shaped");
        JsonObject k = new JsonObject();
        key.forEach((c, ing) -> k.add(String.valueOf(c), Ingredient.CODEC.encode(ing)));
        o.add("key", k);
        JsonArray p = new JsonArray();
        rows.forEach(p::add);
        o.add("pattern", p);
        finish(output, id, o);
    }
}
