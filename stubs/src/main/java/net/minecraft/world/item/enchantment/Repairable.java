// Stand-in for Minecraft's repairable component: the items that repair a stack.
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Repairable(HolderSet<Item> items) {
    public static final Codec<Repairable> CODEC = RecordCodecBuilder.create(i -> i.group(
            DataComponents.holderSetCodec(BuiltInRegistries.ITEM).fieldOf("items").forGetter(Repairable::items)
    ).apply(i, Repairable::new));

    public boolean isValidRepairItem(ItemStack stack) {
        return !stack.isEmpty() && items.contains(stack.getItem().builtInRegistryHolder());
    }
}
