// Stand-in for Minecraft's item id references.
package net.minecraft.references;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public final class ItemIds {
    public static final ResourceKey<Item> FLINT = create("flint");
    public static final ResourceKey<Item> NETHER_STAR = create("nether_star");
    public static final ResourceKey<Item> DIAMOND = create("diamond");

    private static ResourceKey<Item> create(String path) {
        return ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(path));
    }
}
