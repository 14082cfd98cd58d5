// Stand-in for NeoForge's data component ingredient: given items whose component equals a value.
package net.neoforged.neoforge.common.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Arrays;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

// Non-strict: the stack's component must equal the value; strict: the stack must have exactly that component change.
public record DataComponentIngredient(HolderSet<Item> itemSet, DataComponentType<Object> type, Object value, boolean strict)
        implements ICustomIngredient {
    public static final String TYPE_ID = "neoforge:components";

    // {"items": ..., "components": {"ns:type": value}, "strict": bool}
    public static final Codec<DataComponentIngredient> CODEC = Codec.of(i -> {
        JsonObject o = new JsonObject();
        o.add("items", DataComponents.holderSetCodec(BuiltInRegistries.ITEM).encode(i.itemSet));
        JsonObject components = new JsonObject();
        components.add(String.valueOf(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(i.type)), i.type.codec().encode(i.value));
        o.add("components", components);
        o.addProperty("strict", i.strict);
        return o;
    }, j -> {
        JsonObject o = MapCodec.obj(j);
        HolderSet<Item> items = DataComponents.holderSetCodec(BuiltInRegistries.ITEM).decode(o.get("items"));
        // Only the first entry under components is read, and an empty object throws; NeoForge's
        // ingredient keeps and matches every listed component.
        var entry = o.getAsJsonObject("components").entrySet().iterator().next();
        DataComponentType<Object> type = cast(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(entry.getKey())));
        if (type == null || type.codec() == null) throw new IllegalStateException("Unknown component: " + entry.getKey());
        return new DataComponentIngredient(items, type, type.codec().decode(entry.getValue()), o.has("strict") && o.get("strict").getAsBoolean());
    });

    public static <T> Ingredient of(boolean strict, DataComponentType<T> type, T value, ItemLike... items) {
        return Ingredient.of(new DataComponentIngredient(HolderSet.direct(Arrays.stream(items).map(i -> i.asItem().builtInRegistryHolder()).toList()),
                cast(type), value, strict));
    }

    @SuppressWarnings("unchecked")
    private static DataComponentType<Object> cast(DataComponentType<?> type) { return (DataComponentType<Object>) type; }

    @Override
    public boolean test(ItemStack stack) {
        if (stack.isEmpty() || !itemSet.contains(stack.getItemHolder())) return false;
        if (!value.equals(stack.get(type))) return false;
        return !strict || ItemStack.isSameItemSameComponents(stack, stackFor(stack.getItem()).copyWithCount(stack.getCount()));
    }

    @Override public Stream<Holder<Item>> items() { return itemSet.stream(); }
    @Override public String typeId() { return TYPE_ID; }
    @Override public Codec<DataComponentIngredient> codec() { return CODEC; }

    @Override
    public SlotDisplay display() {
        return context -> itemSet.stream().map(h -> stackFor(h.value())).toList();
    }

    private ItemStack stackFor(Item item) {
        ItemStack stack = new ItemStack(item);
        stack.set(type, value);
        return stack;
    }
}
