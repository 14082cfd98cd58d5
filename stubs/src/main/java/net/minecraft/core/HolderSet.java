// Stand-in for Minecraft's holder set: a fixed list of holders or a live tag.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.tags.TagKey;

public interface HolderSet<T> extends Iterable<Holder<T>> {
    List<Holder<T>> contents();

    default Optional<TagKey<T>> unwrapKey() { return Optional.empty(); }
    default Stream<Holder<T>> stream() { return contents().stream(); }
    default int size() { return contents().size(); }
    default Iterator<Holder<T>> iterator() { return contents().iterator(); }

    default boolean contains(Holder<T> holder) {
        for (Holder<T> h : contents()) {
            if (h.value() == holder.value()) return true;
        }
        return false;
    }

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) {
        return direct(List.of(holders));
    }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) {
        return new Direct<>(List.copyOf(holders));
    }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {}

    final class Named<T> implements HolderSet<T> {
        private final Registry<T> registry;
        private final TagKey<T> key;

        Named(Registry<T> registry, TagKey<T> key) {
            this.registry = registry;
            this.key = key;
        }

        /**
         * A tag with no bound entries gives an empty list in this stub, unlike Minecraft, which
         * throws when an unbound named set is read.
         */
        public List<Holder<T>> contents() { return registry.getTags().getOrDefault(key, List.of()); }
        @Override public Optional<TagKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean equals(Object o) { return o instanceof Named<?> n && n.registry == registry && n.key.equals(key); }
        @Override public int hashCode() { return key.hashCode(); }
    }
}
