// Stand-in for Minecraft's advancement criterion: here only the items a recipe unlock would watch.
package net.minecraft.advancements.triggers;

import java.util.List;
import net.minecraft.world.level.ItemLike;

public record Criterion<T>(List<ItemLike> items) {
}
