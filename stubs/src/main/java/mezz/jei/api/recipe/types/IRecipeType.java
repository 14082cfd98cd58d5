// Stand-in for JEI's recipe type: an id plus the recipe class a category shows.
package mezz.jei.api.recipe.types;

import net.minecraft.resources.Identifier;

public interface IRecipeType<T> {
    Identifier getUid();

    Class<? extends T> getRecipeClass();

    static <T> IRecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) {
        return new Impl<>(Identifier.fromNamespaceAndPath(namespace, path), recipeClass);
    }

    record Impl<T>(Identifier getUid, Class<? extends T> getRecipeClass) implements IRecipeType<T> {}
}
