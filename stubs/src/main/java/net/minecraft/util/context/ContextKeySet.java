// Stand-in for Minecraft's context key set: here just the loot table type it names.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

public record ContextKeySet(Identifier id) {
}
