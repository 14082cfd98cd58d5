// Stand-in for Minecraft's built-in registries, plus the custom ones mods add through NewRegistryEvent.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    private static final Map<Identifier, Registry<?>> ALL = new LinkedHashMap<>();
    /**
     * Each registry here starts empty and holds only what code registers into it, unlike
     * Minecraft, which fills its built-in registries with vanilla entries at bootstrap.
     */
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<Block> BLOCK = add(Registries.BLOCK);
    public static final Registry<Item> ITEM = add(Registries.ITEM);
    static { add(Registries.BLOCK_ENTITY_TYPE); add(Registries.MENU); }
    public static final Registry<RecipeType<?>> RECIPE_TYPE = add(Registries.RECIPE_TYPE);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(Registries.RECIPE_SERIALIZER);
    static { add(Registries.CREATIVE_MODE_TAB); }
    public static final Registry<Enchantment> ENCHANTMENT = add(Registries.ENCHANTMENT);
    public static final Registry<Potion> POTION = add(Registries.POTION);
    public static final Registry<Attribute> ATTRIBUTE = add(Registries.ATTRIBUTE);
    public static final RegistryAccess ACCESS = new RegistryAccess() {};

    private static <T> Registry<T> add(ResourceKey<? extends Registry<T>> key) {
        Registry<T> registry = new Registry<>(key);
        addRegistry(registry);
        return registry;
    }

    public static void addRegistry(Registry<?> registry) {
        ALL.put(registry.key().identifier(), registry);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        Registry<?> registry = ALL.get(key.identifier());
        if (registry == null) throw new IllegalStateException("Missing registry " + key.identifier());
        return (Registry<T>) registry;
    }

    public static Collection<Registry<?>> all() {
        return List.copyOf(new ArrayList<>(ALL.values()));
    }
}
