// Stand-in for Minecraft's loot table provider: gathers sub-provider tables and writes data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> required, List<SubProviderEntry> subProviders,
            CompletableFuture<HolderLookup.Provider> registries) {
        // This stub ignores the required set and validates no table, unlike Minecraft, which
        // reports missing required tables and validation problems.
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.subProviders = subProviders;
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            Map<ResourceKey<LootTable>, JsonObject> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : subProviders)
                entry.provider().apply(lookup).generate((key, table) -> tables.put(key, table.toJson(entry.paramSet())));
            return CompletableFuture.allOf(tables.entrySet().stream()
                    .map(e -> DataProvider.saveStable(cache, e.getValue(), paths.json(e.getKey().identifier())))
                    .toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, ContextKeySet paramSet) {
    }
}
