/*
 * Shared contract for forge operations: each supplies its own MapCodec, a validation, an
 * application step and a short descriptor. CODEC dispatches on the registry name of an
 * implementation's MapCodec in OPERATION_REGISTRY, so an operation can only be encoded or decoded
 * once its codec is registered there. STREAM_CODEC reuses the same codec for network transfer.
 */
package com.alrono.scgtools.forge.operation;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.alrono.scgtools.utility.enums.UpgradeValidationResult;
import com.alrono.scgtools.utility.registries.ModRegistries;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public interface ForgeOperation {
    
    /**
     * dispatch writes the registry name of codec() as the type key, then lets that MapCodec write
     * or read the remaining fields.
     */
    Codec<ForgeOperation> CODEC = ModRegistries.OPERATION_REGISTRY
            .byNameCodec()
            .dispatch(ForgeOperation::codec, codec -> codec);
    
    /**
     * Wraps CODEC so that encoding and decoding get registry access from the
     * RegistryFriendlyByteBuf.
     */
    StreamCodec<RegistryFriendlyByteBuf, ForgeOperation> STREAM_CODEC =
            ByteBufCodecs.fromCodecWithRegistries(CODEC);

    MapCodec<? extends ForgeOperation> codec();

    UpgradeValidationResult validate(ItemStack tool);

    void apply(ItemStack tool, HolderLookup.Provider lookup);

    /**
     * True only when validate returns a result whose isOk() is true.
     */
    default boolean canApply(ItemStack tool) {
        return this.validate(tool).isOk();
    }

    String descriptor();

    default Identifier defaultRecipeId() {
        // The operation's type id, for example "scgtools:tier_up", comes from looking up this
        // instance's codec in the operation registry.
        Identifier type =
                ModRegistries.OPERATION_REGISTRY.getKey(this.codec());
        // Joins the type path and descriptor with an underscore, so a tier_up operation whose
        // descriptor is "d" yields "scgtools:tier_up_d".
        return Identifier.fromNamespaceAndPath(
                type.getNamespace(), type.getPath() + "_" + this.descriptor());
    }
}
