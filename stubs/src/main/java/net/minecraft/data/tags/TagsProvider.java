// Stand-in for Minecraft's tag provider: collects tag contents and writes data/<tag ns>/tags/<kind>/<path>.json.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final CompletableFuture<HolderLookup.Provider> lookup;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modId;
    private final Map<TagKey<T>, TagAppender<T>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, String kind,
            CompletableFuture<HolderLookup.Provider> lookup, String modId) {
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/" + kind);
        this.registryKey = registryKey;
        this.lookup = lookup;
        this.modId = modId;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, t -> new TagAppender<>());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return lookup.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            // Entries are written without checking that referenced elements or tags exist;
            // Minecraft's provider throws when a reference is missing.
            return CompletableFuture.allOf(builders.entrySet().stream().map(e -> {
                JsonArray values = new JsonArray();
                for (Object entry : e.getValue().entries) {
                    if (entry instanceof ResourceKey<?> key) {
                        values.add(key.identifier().toString());
                    } else {
                        values.add("#" + ((TagKey<?>) entry).location());
                    }
                }
                JsonObject json = new JsonObject();
                json.add("values", values);
                return DataProvider.saveStable(cache, json, paths.json(e.getKey().location()));
            }).toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Tags for " + registryKey.identifier() + " mod id " + modId; }

    public static class TagAppender<T> {
        private final Set<Object> entries = new LinkedHashSet<>();

        public TagAppender<T> add(ResourceKey<T> key) {
            entries.add(key);
            return this;
        }

        public TagAppender<T> addTag(TagKey<T> tag) {
            entries.add(tag);
            return this;
        }
    }
}
