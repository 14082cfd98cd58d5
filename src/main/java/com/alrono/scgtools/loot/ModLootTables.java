/*
 * Holds registry keys that name two loot tables in the scgtools namespace under the entities path.
 * Only the keys live here; the tables they name are loaded from data, and code passes these keys
 * to look them up.
 */
package com.alrono.scgtools.loot;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class ModLootTables {
    public static final ResourceKey<LootTable> DRAGON_TOOTH =
            ResourceKey.create(
                    Registries.LOOT_TABLE,
                    Identifier.fromNamespaceAndPath(
                            "scgtools",
                            "entities/dragon_tooth"
                    )
            );

    public static final ResourceKey<LootTable> DRACONIC_TEMPLATE =
            ResourceKey.create(
                    Registries.LOOT_TABLE,
                    Identifier.fromNamespaceAndPath(
                            "scgtools",
                            "entities/draconic_template"
                    )
            );
}
