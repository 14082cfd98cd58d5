// Stand-in for NeoForge's custom ingredient: own matching logic, wrapped into a vanilla Ingredient.
package net.neoforged.neoforge.common.crafting;

import com.mojang.serialization.Codec;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.display.SlotDisplay;

public interface ICustomIngredient {
    boolean test(ItemStack stack);

    Stream<Holder<Item>> items();

    String typeId();

    Codec<? extends ICustomIngredient> codec();

    default SlotDisplay display() {
        return context -> items().map(h -> new ItemStack(h.value())).toList();
    }

    default Ingredient toVanilla() { return Ingredient.of(this); }
}
