// Stand-in for Mojang DFU's RecordCodecBuilder: builds a JSON object codec from up to 4 named fields.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    final MapCodec<F> codec;
    final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> codec, Function<O, F> getter) {
        this.codec = codec;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec;
    }

    /**
     * Only group is offered here, for one to four fields; DFU's Instance also has point and more,
     * and its group goes up to sixteen fields.
     */
    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> a) { return new P1<>(List.of(a)); }
        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b) { return new P2<>(List.of(a, b)); }
        public <F1, F2, F3> P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b, RecordCodecBuilder<O, F3> c) { return new P3<>(List.of(a, b, c)); }
        public <F1, F2, F3, F4> P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> a, RecordCodecBuilder<O, F2> b, RecordCodecBuilder<O, F3> c, RecordCodecBuilder<O, F4> d) { return new P4<>(List.of(a, b, c, d)); }
    }

    /**
     * DFU's P3 and P4 take Function3 and Function4 from com.mojang.datafixers.util; these nested
     * interfaces take their place.
     */
    public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface F4<A, B, C, D, R> { R apply(A a, B b, C c, D d); }

    public abstract static class Product<O> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        Product(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }

        @SuppressWarnings("unchecked")
        RecordCodecBuilder<O, O> build(Function<Object[], O> ctor) {
            MapCodec<O> codec = MapCodec.of((v, out) -> {
                for (RecordCodecBuilder<O, ?> f : fields) ((MapCodec<Object>) f.codec).encode(f.getter.apply(v), out);
            }, in -> {
                Object[] args = new Object[fields.size()];
                for (int i = 0; i < args.length; i++) args[i] = fields.get(i).codec.decode(in);
                return ctor.apply(args);
            });
            return new RecordCodecBuilder<>(codec, Function.identity());
        }
    }

    @SuppressWarnings("unchecked")
    public static final class P1<O, A> extends Product<O> {
        P1(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, Function<A, O> fn) { return build(a -> fn.apply((A) a[0])); }
    }

    @SuppressWarnings("unchecked")
    public static final class P2<O, A, B> extends Product<O> {
        P2(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, BiFunction<A, B, O> fn) { return build(a -> fn.apply((A) a[0], (B) a[1])); }
    }

    @SuppressWarnings("unchecked")
    public static final class P3<O, A, B, C> extends Product<O> {
        P3(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F3<A, B, C, O> fn) { return build(a -> fn.apply((A) a[0], (B) a[1], (C) a[2])); }
    }

    @SuppressWarnings("unchecked")
    public static final class P4<O, A, B, C, D> extends Product<O> {
        P4(List<RecordCodecBuilder<O, ?>> f) { super(f); }
        public RecordCodecBuilder<O, O> apply(Instance<O> i, F4<A, B, C, D, O> fn) { return build(a -> fn.apply((A) a[0], (B) a[1], (C) a[2], (D) a[3])); }
    }
}
