// Stand-in for Minecraft's loot context parameter sets (the loot table "type").
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final ContextKeySet BLOCK = new ContextKeySet(Identifier.withDefaultNamespace("block"));
    public static final ContextKeySet ENTITY = new ContextKeySet(Identifier.withDefaultNamespace("entity"));
}
