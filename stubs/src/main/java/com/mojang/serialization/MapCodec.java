// Stand-in for Mojang DFU's MapCodec: reads/writes named fields of a JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Unlike DFU's MapCodec, this one has no keys method and no DynamicOps parameter.
 */
public abstract class MapCodec<A> {
    public abstract void encode(A value, JsonObject out);

    public abstract A decode(JsonObject in);

    public static <A> MapCodec<A> of(BiConsumer<A, JsonObject> enc, Function<JsonObject, A> dec) {
        return new MapCodec<>() {
            public void encode(A value, JsonObject out) { enc.accept(value, out); }
            public A decode(JsonObject in) { return dec.apply(in); }
        };
    }

    public static JsonObject obj(JsonElement j) {
        if (j == null || !j.isJsonObject()) throw new IllegalStateException("Not an object: " + j);
        return j.getAsJsonObject();
    }

    public static <A> MapCodec<A> unit(A value) {
        return of((v, o) -> {}, o -> value);
    }

    public Codec<A> codec() {
        return Codec.of(v -> {
            JsonObject o = new JsonObject();
            encode(v, o);
            return o;
        }, j -> decode(obj(j)));
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

}
