// Stand-in for Minecraft's StringRepresentable: enums with a serialized name, and their string codec.
package net.minecraft.util;

import com.mojang.serialization.Codec;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> Codec<E> fromEnum(Supplier<E[]> values) {
        Map<String, E> byName = Arrays.stream(values.get())
                .collect(Collectors.toMap(StringRepresentable::getSerializedName, Function.identity()));
        return Codec.STRING.xmap(s -> {
            E e = byName.get(s);
            // An unknown name throws here, where Minecraft's enum codec returns an error result.
            if (e == null) throw new IllegalStateException("Unknown element name: " + s);
            return e;
        }, StringRepresentable::getSerializedName);
    }
}
