// Stand-in for Minecraft's recipe manager: the loaded recipes and first-match lookup.
package net.minecraft.world.item.crafting;

import java.util.Optional;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private RecipeMap recipes = RecipeMap.EMPTY;

    public RecipeMap recipeMap() { return recipes; }

    public void replaceRecipes(Iterable<RecipeHolder<?>> loaded) { recipes = RecipeMap.create(loaded); }

    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        // Empty input is still matched here; Minecraft returns no recipe for it.
        for (RecipeHolder<T> holder : recipes.byType(type)) {
            if (holder.value().matches(input, level)) return Optional.of(holder);
        }
        return Optional.empty();
    }
}
