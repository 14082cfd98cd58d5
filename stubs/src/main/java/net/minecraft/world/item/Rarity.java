// Stand-in for Minecraft's item rarity.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import java.util.Locale;

public enum Rarity {
    /**
     * Lacks Minecraft's UNCOMMON rarity.
     */
    COMMON, RARE, EPIC;

    public static final Codec<Rarity> CODEC =
            Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), r -> r.name().toLowerCase(Locale.ROOT));
}
