// Stand-in for Minecraft's vanilla potions, registered in BuiltInRegistries.POTION.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Potions {
    /**
     * Registers only one potion, with no effects.
     */
    public static final Holder<Potion> STRONG_SWIFTNESS = register("strong_swiftness");

    private static Holder<Potion> register(String name) {
        return BuiltInRegistries.POTION.wrapAsHolder(Registry.register(BuiltInRegistries.POTION, name, new Potion()));
    }
}
