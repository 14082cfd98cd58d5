// Stand-in for Minecraft's enchantable component (enchantment value).
package net.minecraft.world.item.enchantment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record Enchantable(int value) {
    /**
     * Accepts non-positive values; Minecraft rejects them.
     */
    public static final Codec<Enchantable> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("value").forGetter(Enchantable::value)).apply(i, Enchantable::new));
}
