// Stand-in for Mojang DFU's Codec: JSON-only (Gson) encode/decode, throwing IllegalStateException on bad input.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Codecs here work on Gson trees directly, with no DynamicOps argument; DFU codecs take an ops
 * object and report failures in a DataResult.
 */
public interface Codec<A> {
    JsonElement encode(A value);

    A decode(JsonElement json);

    static <A> Codec<A> of(Function<A, JsonElement> enc, Function<JsonElement, A> dec) {
        return new Codec<>() {
            public JsonElement encode(A value) { return enc.apply(value); }
            public A decode(JsonElement json) { return dec.apply(json); }
        };
    }

    private static JsonPrimitive prim(JsonElement j, Predicate<JsonPrimitive> ok, String what) {
        if (j != null && j.isJsonPrimitive() && ok.test(j.getAsJsonPrimitive())) return j.getAsJsonPrimitive();
        throw new IllegalStateException("Not a " + what + ": " + j);
    }

    Codec<Integer> INT = of(JsonPrimitive::new, j -> prim(j, JsonPrimitive::isNumber, "number").getAsInt());
    Codec<Float> FLOAT = of(JsonPrimitive::new, j -> prim(j, JsonPrimitive::isNumber, "number").getAsFloat());
    Codec<Double> DOUBLE = of(JsonPrimitive::new, j -> prim(j, JsonPrimitive::isNumber, "number").getAsDouble());
    Codec<Boolean> BOOL = of(JsonPrimitive::new, j -> prim(j, JsonPrimitive::isBoolean, "boolean").getAsBoolean());
    Codec<String> STRING = of(JsonPrimitive::new, j -> prim(j, JsonPrimitive::isString, "string").getAsString());

    default Codec<List<A>> listOf() {
        return of(list -> {
            JsonArray a = new JsonArray();
            for (A v : list) a.add(encode(v));
            return a;
        }, j -> {
            if (j == null || !j.isJsonArray()) throw new IllegalStateException("Not a list: " + j);
            List<A> out = new ArrayList<>();
            for (JsonElement e : j.getAsJsonArray()) out.add(decode(e));
            return List.copyOf(out);
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((v, o) -> o.add(name, encode(v)), o -> {
            if (!o.has(name)) throw new IllegalStateException("No key " + name + " in " + o);
            return decode(o.get(name));
        });
    }

    default MapCodec<A> optionalFieldOf(String name, A def) {
        return MapCodec.of((v, o) -> { if (!v.equals(def)) o.add(name, encode(v)); },
                o -> o.has(name) ? decode(o.get(name)) : def);
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of((v, o) -> v.ifPresent(x -> o.add(name, encode(x))),
                o -> o.has(name) ? Optional.of(decode(o.get(name))) : Optional.empty());
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> encode(from.apply(s)), j -> to.apply(decode(j)));
    }

    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(Function<? super E, ? extends A> typeFn, Function<? super A, ? extends MapCodec<? extends E>> codecFn) {
        return of(v -> {
            A type = typeFn.apply(v);
            JsonObject o = new JsonObject();
            o.add("type", encode(type));
            ((MapCodec<E>) codecFn.apply(type)).encode(v, o);
            return o;
        }, j -> {
            JsonObject o = MapCodec.obj(j);
            if (!o.has("type")) throw new IllegalStateException("No key type in " + o);
            A type = decode(o.get("type"));
            if (type == null) throw new IllegalStateException("Unknown type " + o.get("type"));
            return codecFn.apply(type).decode(o);
        });
    }
}
