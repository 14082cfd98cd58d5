// Stand-in for Minecraft's vanilla data component types, registered in BuiltInRegistries.DATA_COMPONENT_TYPE.
package net.minecraft.core.component;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;
import net.minecraft.world.item.enchantment.Enchantable;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.item.enchantment.Repairable;

public final class DataComponents {
    /**
     * Any int passes in this stub, unlike Minecraft, which requires max damage to be positive and
     * damage to be non-negative.
     */
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", Codec.INT);
    public static final DataComponentType<Integer> DAMAGE = register("damage", Codec.INT);
    public static final DataComponentType<Rarity> RARITY = register("rarity", Rarity.CODEC);
    public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", ItemEnchantments.CODEC);
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", CustomModelData.CODEC);
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override", Codec.BOOL);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", ItemAttributeModifiers.CODEC);
    public static final DataComponentType<Tool> TOOL = register("tool", Tool.CODEC);
    public static final DataComponentType<Enchantable> ENCHANTABLE = register("enchantable", Enchantable.CODEC);
    public static final DataComponentType<Repairable> REPAIRABLE = register("repairable", Repairable.CODEC);
    public static final DataComponentType<ItemEnchantments> STORED_ENCHANTMENTS = register("stored_enchantments", ItemEnchantments.CODEC);
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", PotionContents.CODEC);

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, name, DataComponentType.<T>builder()
                .persistent(codec).networkSynchronized(ByteBufCodecs.fromCodecWithRegistries(codec)).build());
    }

    // JSON for a holder set: "#ns:tag" for a tag, "ns:id" for one entry, else a list of ids.
    public static <T> Codec<HolderSet<T>> holderSetCodec(Registry<T> registry) {
        return Codec.of(set -> {
            if (set.unwrapKey().isPresent()) return new JsonPrimitive("#" + set.unwrapKey().get().location());
            if (set.size() == 1) return new JsonPrimitive(set.contents().get(0).getRegisteredName());
            JsonArray a = new JsonArray();
            for (Holder<T> h : set) a.add(h.getRegisteredName());
            return a;
        }, json -> {
            if (json.isJsonArray()) {
                List<Holder<T>> list = new ArrayList<>();
                for (JsonElement e : json.getAsJsonArray()) list.add(holder(registry, e.getAsString()));
                return HolderSet.direct(list);
            }
            String s = Codec.STRING.decode(json);
            if (s.startsWith("#")) return registry.getOrThrow(TagKey.create(registry.key(), Identifier.parse(s.substring(1))));
            return HolderSet.direct(holder(registry, s));
        });
    }

    private static <T> Holder<T> holder(Registry<T> registry, String id) {
        // An unknown id throws in this stub, unlike Minecraft's codecs, which report a decode
        // error instead.
        return registry.get(Identifier.parse(id)).orElseThrow(() -> new IllegalStateException("Unknown " + registry.key().identifier() + " entry: " + id));
    }
}
