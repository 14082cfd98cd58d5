// Stand-in for NeoForge's deferred holder: a named entry resolved from its registry once registered.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DeferredHolder<R, T extends R> implements Supplier<T> {
    private final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
        // This stub looks the entry up on every call, where NeoForge binds a holder once and
        // reuses it.
        Registry<R> registry = BuiltInRegistries.registry(ResourceKey.createRegistryKey(key.registry()));
        R value = registry.getValue(key.identifier());
        if (value == null) throw new IllegalStateException("Registry entry not present: " + key.identifier());
        return (T) value;
    }

    public ResourceKey<R> getKey() { return key; }
    public Identifier getId() { return key.identifier(); }
}
