// Stand-in for Minecraft's item stack template: an item and count used as a recipe result.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record ItemStackTemplate(Item item, int count) {
    // Same JSON shape as ItemStack.CODEC: {"id": ..., "count": n}.
    public static final Codec<ItemStackTemplate> CODEC = ItemStack.CODEC.xmap(s -> new ItemStackTemplate(s.getItem(), s.getCount()), ItemStackTemplate::create);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStackTemplate> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    public ItemStackTemplate(Item item) {
        this(item, 1);
    }

    public ItemStack create() { return new ItemStack(item, count); }
}
