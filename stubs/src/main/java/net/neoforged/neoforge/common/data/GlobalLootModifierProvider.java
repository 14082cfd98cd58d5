// Stand-in for NeoForge's global loot modifier provider: writes each modifier and the neoforge list naming them.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.common.conditions.ICondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;

public abstract class GlobalLootModifierProvider implements DataProvider {
    private final PackOutput.PathProvider paths;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final String modid;
    private final Map<String, JsonObject> modifiers = new LinkedHashMap<>();

    protected GlobalLootModifierProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, String modid) {
        this.paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_modifiers");
        this.registries = registries;
        this.modid = modid;
    }

    protected abstract void start();

    protected void add(String name, IGlobalLootModifier modifier, ICondition... conditions) {
        JsonObject json = modifier.toJson();
        if (conditions.length > 0) {
            JsonArray c = new JsonArray();
            for (ICondition condition : conditions) c.add(condition.toJson());
            json.add("neoforge:conditions", c);
        }
        modifiers.put(name, json);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            modifiers.clear();
            start();
            JsonArray entries = new JsonArray();
            CompletableFuture<?>[] writes = modifiers.entrySet().stream().map(e -> {
                Identifier id = Identifier.fromNamespaceAndPath(modid, e.getKey());
                entries.add(id.toString());
                return DataProvider.saveStable(cache, e.getValue(), paths.json(id));
            }).toArray(CompletableFuture[]::new);
            JsonObject list = new JsonObject();
            // The list is always written with replace set to false here, while NeoForge's provider
            // can be switched to replacing.
            list.addProperty("replace", false);
            list.add("entries", entries);
            return CompletableFuture.allOf(CompletableFuture.allOf(writes),
                    DataProvider.saveStable(cache, list, paths.json(Identifier.fromNamespaceAndPath("neoforge", "global_loot_modifiers"))));
        });
    }

    @Override
    public String getName() { return "Global Loot Modifiers : " + modid; }
}
