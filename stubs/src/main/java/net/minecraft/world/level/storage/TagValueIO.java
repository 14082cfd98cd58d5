// Stand-in for Minecraft's tag-backed value IO: writes and reads one JSON object.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import java.util.Optional;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

/**
 * Stores values in a Gson JSON object, whereas vanilla tag value IO writes an NBT compound tag.
 */
public final class TagValueIO implements ValueOutput, ValueInput {
    private final JsonObject json;

    public TagValueIO() { this(new JsonObject()); }
    public TagValueIO(JsonObject json) { this.json = json; }

    @Override public <T> void store(String key, Codec<T> codec, T value) { json.add(key, codec.encode(value)); }

    @Override
    public void putChild(String key, ValueIOSerializable value) {
        TagValueIO child = new TagValueIO();
        value.serialize(child);
        json.add(key, child.json);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        JsonElement e = json.get(key);
        return e == null ? Optional.empty() : Optional.of(codec.decode(e));
    }

    @Override
    public Optional<ValueInput> child(String key) {
        JsonElement e = json.get(key);
        return e != null && e.isJsonObject() ? Optional.of(new TagValueIO(e.getAsJsonObject())) : Optional.empty();
    }

    @Override public String toString() { return json.toString(); }
}
