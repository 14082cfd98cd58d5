// Stand-in for Minecraft's ByIdMap: id -> enum constant lookup for ids 0..n-1.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public final class ByIdMap {
    /**
     * Only ZERO exists here; Minecraft also offers WRAP and CLAMP.
     */
    public enum OutOfBoundsStrategy { ZERO }

    public static <T> IntFunction<T> continuous(ToIntFunction<T> toId, T[] values, OutOfBoundsStrategy strategy) {
        Object[] byId = new Object[values.length];
        for (T v : values) byId[toId.applyAsInt(v)] = v;
        int n = byId.length;
        @SuppressWarnings("unchecked")
        IntFunction<T> get = i -> (T) byId[i];
        return i -> get.apply(i >= 0 && i < n ? i : 0);
    }
}
