// Stand-in for Minecraft's ingredient: a set of items (direct or a tag) or a NeoForge custom ingredient.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.crafting.DataComponentIngredient;
import net.neoforged.neoforge.common.crafting.ICustomIngredient;
import org.jspecify.annotations.Nullable;

public final class Ingredient implements Predicate<ItemStack> {
    public static final String TYPE_KEY = "neoforge:ingredient_type";

    // "ns:item", "#ns:tag", a list of ids, or a custom ingredient object keyed by TYPE_KEY.
    public static final Codec<Ingredient> CODEC = Codec.of(Ingredient::toJson, Ingredient::fromJson);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    private final @Nullable HolderSet<Item> values;
    private final @Nullable ICustomIngredient custom;

    /**
     * Accepts an empty or air-containing item list, unlike Minecraft, which throws for either.
     */
    private Ingredient(@Nullable HolderSet<Item> values, @Nullable ICustomIngredient custom) {
        this.values = values;
        this.custom = custom;
    }

    public static Ingredient of(ItemLike... items) {
        return of(HolderSet.direct(Arrays.stream(items).map(i -> i.asItem().builtInRegistryHolder()).toList()));
    }

    public static Ingredient of(HolderSet<Item> items) { return new Ingredient(items, null); }

    public static Ingredient of(ICustomIngredient custom) { return new Ingredient(null, custom); }

    public @Nullable ICustomIngredient getCustomIngredient() { return custom; }

    @Override
    public boolean test(ItemStack stack) {
        if (custom != null) return custom.test(stack);
        return !stack.isEmpty() && values.contains(stack.getItemHolder());
    }

    public Stream<Holder<Item>> items() { return custom != null ? custom.items() : values.stream(); }

    public SlotDisplay display() {
        if (custom != null) return custom.display();
        return context -> items().map(h -> new ItemStack(h.value())).toList();
    }

    @SuppressWarnings("unchecked")
    private static JsonElement toJson(Ingredient ingredient) {
        if (ingredient.custom == null) return DataComponents.holderSetCodec(BuiltInRegistries.ITEM).encode(ingredient.values);
        ICustomIngredient c = ingredient.custom;
        JsonElement json = ((Codec<ICustomIngredient>) c.codec()).encode(c);
        json.getAsJsonObject().addProperty(TYPE_KEY, c.typeId());
        return json;
    }

    private static Ingredient fromJson(JsonElement json) {
        if (!json.isJsonObject()) return of(DataComponents.holderSetCodec(BuiltInRegistries.ITEM).decode(json));
        String type = Codec.STRING.decode(MapCodec.obj(json).get(TYPE_KEY));
        // Only the data-component ingredient type is known here, so other custom ingredients
        // throw; NeoForge looks types up in its ingredient type registry.
        Map<String, Codec<? extends ICustomIngredient>> types = Map.of(DataComponentIngredient.TYPE_ID, DataComponentIngredient.CODEC);
        Codec<? extends ICustomIngredient> codec = types.get(type);
        if (codec == null) throw new IllegalStateException("Unknown ingredient type: " + type);
        return of(codec.decode(json));
    }
}
