// Stand-in for Minecraft's save reader.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

/**
 * Lacks Minecraft's typed getters.
 */
public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);
    Optional<ValueInput> child(String key);
}
