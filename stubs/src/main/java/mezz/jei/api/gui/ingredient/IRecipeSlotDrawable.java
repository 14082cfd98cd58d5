// Stand-in for JEI's drawn recipe slot: the displayed ingredient and display overrides.
package mezz.jei.api.gui.ingredient;

import java.util.Optional;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;

public interface IRecipeSlotDrawable {
    interface DisplayOverrides {
        DisplayOverrides add(ItemStack stack);
    }

    <T> Optional<T> getDisplayedIngredient(IIngredientType<T> type);

    void clearDisplayOverrides();

    DisplayOverrides createDisplayOverrides();

    Optional<String> getSlotName();
}
