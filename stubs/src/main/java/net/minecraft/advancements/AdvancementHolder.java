// Stand-in for Minecraft's advancement holder: the optional third argument of a recipe output (never generated here).
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id) {
}
