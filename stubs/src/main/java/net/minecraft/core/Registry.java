// Stand-in for Minecraft's registry: ids to values in registration order, with holders and bound tags.
package net.minecraft.core;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class Registry<T> implements Iterable<T>, HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byInt = new ArrayList<>();
    private Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // There is no frozen check in this stub, unlike Minecraft, which refuses to register into
        // a frozen registry.
        if (registry.byId.containsKey(id)) throw new IllegalStateException("Duplicate " + id + " in " + registry.key.identifier());
        @SuppressWarnings("unchecked")
        Holder.Reference<V> ref = new Holder.Reference<>(registry, ResourceKey.create((ResourceKey<Registry<V>>) registry.key, id), value);
        registry.byId.put(id, ref);
        registry.byValue.put(value, ref);
        registry.byInt.add(value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, String path, T value) {
        return register(registry, Identifier.withDefaultNamespace(path), value);
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> ref = byId.get(id);
        return ref == null ? null : ref.value();
    }

    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().identifier();
    }

    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(byId.get(id)); }
    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return get(key.identifier()); }
    public boolean containsKey(Identifier id) { return byId.containsKey(id); }
    public int getId(T value) { return byInt.indexOf(value); }
    public T byId(int id) { return id >= 0 && id < byInt.size() ? byInt.get(id) : null; }
    public int size() { return byInt.size(); }
    public Iterator<T> iterator() { return byInt.iterator(); }
    public Stream<Holder.Reference<T>> listElements() { return byId.values().stream(); }

    public HolderSet.Named<T> getOrThrow(TagKey<T> tag) { return new HolderSet.Named<>(this, tag); }

    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }
    public Map<TagKey<T>, List<Holder<T>>> getTags() { return tags; }
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) { this.tags = newTags; }

    public Codec<T> byNameCodec() {
        // An unregistered value encodes as the text "null" in this stub, unlike Minecraft, whose
        // name codec reports an error.
        return Codec.of(value -> new JsonPrimitive(String.valueOf(getKey(value))), json -> {
            T value = getValue(Identifier.parse(json.getAsString()));
            if (value == null) throw new IllegalStateException("Unknown " + key.identifier() + " entry: " + json);
            return value;
        });
    }

    public Codec<Holder<T>> holderByNameCodec() {
        return byNameCodec().xmap(this::wrapAsHolder, Holder::value);
    }
}
