// Stand-in for JEI's slot builder: the stacks a recipe slot offers and its name.
package mezz.jei.api.gui.builder;

import java.util.List;
import net.minecraft.util.context.ContextMap;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);

    IRecipeSlotBuilder add(ItemStack stack);

    IRecipeSlotBuilder add(Ingredient ingredient);

    IRecipeSlotBuilder setSlotName(String name);

    ContextMap getContextMap();
}
