// Stand-in for Minecraft's access to every registry.
package net.minecraft.core;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    @SuppressWarnings("unchecked")
    default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        // Reads global registries, unlike Minecraft's per-instance ones.
        return (Registry<T>) BuiltInRegistries.registry((ResourceKey) key);
    }
}
