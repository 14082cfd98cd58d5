// Stand-in for NeoForge's builder of custom registries.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Ignores sync, which in NeoForge marks the registry for syncing to clients.
 */
public class RegistryBuilder<T> {
    private final ResourceKey<? extends Registry<T>> key;

    public RegistryBuilder(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public RegistryBuilder<T> sync(boolean sync) { return this; }

    public Registry<T> create() { return new Registry<>(key); }
}
