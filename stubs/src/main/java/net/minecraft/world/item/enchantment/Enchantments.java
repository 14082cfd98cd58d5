// Stand-in for Minecraft's enchantment keys; the entries are registered in BuiltInRegistries.ENCHANTMENT.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> MENDING = register("mending");
    public static final ResourceKey<Enchantment> EFFICIENCY = register("efficiency");
    public static final ResourceKey<Enchantment> SHARPNESS = register("sharpness");

    private static ResourceKey<Enchantment> register(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        // Minecraft loads enchantments from data packs into a dynamic registry, not a built-in
        // one.
        Registry.register(BuiltInRegistries.ENCHANTMENT, id, new Enchantment());
        return ResourceKey.create(Registries.ENCHANTMENT, id);
    }
}
