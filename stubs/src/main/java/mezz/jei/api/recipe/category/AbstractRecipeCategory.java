// Stand-in for JEI's base recipe category holding its recipe type.
package mezz.jei.api.recipe.category;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.recipe.types.IRecipeType;
import net.minecraft.network.chat.Component;

public abstract class AbstractRecipeCategory<T> implements IRecipeCategory<T> {
    private final IRecipeType<T> recipeType;

    /**
     * Ignores title, icon and size, which JEI's class keeps and returns.
     */
    protected AbstractRecipeCategory(IRecipeType<T> recipeType, Component title, IDrawable icon, int width, int height) {
        this.recipeType = recipeType;
    }

    @Override public IRecipeType<T> getRecipeType() { return recipeType; }
}
