// Stand-in for NeoForge's client packet sender: encodes the payload on a buffer, decodes it and runs the server handler.
package net.neoforged.neoforge.client.network;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInLauncher;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class ClientPacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        PayloadRegistrar.Registered<?> reg = PayloadRegistrar.SERVERBOUND.get(payload.type());
        if (reg == null) throw new IllegalStateException("Unregistered payload: " + payload.type().id());
        StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload> codec = (StreamCodec<RegistryFriendlyByteBuf, CustomPacketPayload>) reg.codec();
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(BuiltInRegistries.ACCESS);
        codec.encode(buf, payload);
        // Unlike NeoForge, which sends the packet over the connection to the server, this stub
        // encodes and decodes it in place and runs the server handler at once on the calling
        // thread.
        CustomPacketPayload decoded = codec.decode(buf);
        ServerPlayer player = StandInLauncher.game().player;
        ((IPayloadHandler<CustomPacketPayload>) reg.handler()).handle(decoded, () -> player);
    }
}
