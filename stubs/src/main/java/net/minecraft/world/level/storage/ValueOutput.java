// Stand-in for Minecraft's save writer.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

/**
 * Lacks Minecraft's putInt-style typed writers.
 */
public interface ValueOutput {
    <T> void store(String key, Codec<T> codec, T value);
    void putChild(String key, ValueIOSerializable value);
}
