// Stand-in for Minecraft's potion contents component (just the potion).
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

/**
 * Lacks Minecraft's custom color, effects and name; potion required.
 */
public record PotionContents(Holder<Potion> potion) {
    public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.POTION.holderByNameCodec().fieldOf("potion").forGetter(PotionContents::potion)
    ).apply(i, PotionContents::new));
}
