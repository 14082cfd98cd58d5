// Stand-in for Minecraft's special recipe builder: a recipe with no data, saved through its serializer's codec.
package net.minecraft.data.recipes;

import java.util.function.Supplier;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.CustomRecipe;

public class SpecialRecipeBuilder {
    private final Supplier<? extends CustomRecipe> factory;

    private SpecialRecipeBuilder(Supplier<? extends CustomRecipe> factory) {
        this.factory = factory;
    }

    public static SpecialRecipeBuilder special(Supplier<? extends CustomRecipe> factory) {
        return new SpecialRecipeBuilder(factory);
    }

    public void save(RecipeOutput output, String id) {
        output.accept(ResourceKey.create(Registries.RECIPE, Identifier.parse(id)), factory.get(), null);
    }
}
