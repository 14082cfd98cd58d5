/*
 * A data-less message asking to cycle the upgrade mode; ModPayloads registers it as
 * client-to-server, and one shared instance stands for every message.
 */
package com.alrono.scgtools.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record CycleUpgradeModePayload() implements CustomPacketPayload {
    public static final CycleUpgradeModePayload INSTANCE = new CycleUpgradeModePayload();
    public static final Type<CycleUpgradeModePayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("scgtools", "cycle_upgrade_mode")
    );

    /**
     * The unit codec writes no bytes and always decodes to INSTANCE, since the message carries
     * nothing but its type.
     */
    public static final StreamCodec<ByteBuf, CycleUpgradeModePayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
