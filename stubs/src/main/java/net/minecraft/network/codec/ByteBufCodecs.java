// Stand-in for Minecraft's ByteBufCodecs: basic stream codecs over netty ByteBuf.
package net.minecraft.network.codec;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> {
        int x = v;
        while ((x & ~0x7F) != 0) {
            b.writeByte((x & 0x7F) | 0x80);
            x >>>= 7;
        }
        b.writeByte(x);
    }, b -> {
        int x = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte in = b.readByte();
            x |= (in & 0x7F) << shift;
            if ((in & 0x80) == 0) return x;
        }
        throw new IllegalStateException("VarInt too big");
    });
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((b, s) -> {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(b, bytes.length);
        b.writeBytes(bytes);
    }, b -> {
        // No length limit is enforced here; Minecraft's string codec rejects strings over 32767
        // characters with a DecoderException.
        byte[] bytes = new byte[VAR_INT.decode(b)];
        b.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });

    public static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((b, v) -> VAR_INT.encode(b, toId.applyAsInt(v)), b -> byId.apply(VAR_INT.decode(b)));
    }

    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> key) {
        // Ids come from the built-in registries, ignoring the buffer's registry access, which
        // Minecraft's codec reads the registry from.
        return StreamCodec.of((b, v) -> VAR_INT.encode(b, BuiltInRegistries.registry(key).getId(v)), b -> {
            int id = VAR_INT.decode(b);
            T value = BuiltInRegistries.registry(key).byId(id);
            if (value == null) throw new IllegalStateException("Unknown id " + id + " in " + key);
            return value;
        });
    }

    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return c -> StreamCodec.of((b, list) -> {
            VAR_INT.encode(b, list.size());
            for (V v : list) c.encode(b, v);
        }, b -> {
            int n = VAR_INT.decode(b);
            List<V> out = new ArrayList<>(n);
            for (int i = 0; i < n; i++) out.add(c.decode(b));
            return out;
        });
    }

    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        // Values travel as JSON text in a UTF-8 string, where Minecraft writes them as NBT.
        return STRING_UTF8.map(s -> codec.decode(JsonParser.parseString(s)), v -> codec.encode(v).toString());
    }

    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return fromCodec(codec).cast();
    }
}
