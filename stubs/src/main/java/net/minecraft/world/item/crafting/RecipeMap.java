// Stand-in for Minecraft's recipe map: recipe holders grouped by recipe type, in load order.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Offers no byKey or getRecipesFor lookup, unlike Minecraft's RecipeMap, so callers can only
 * filter by type or scan values.
 */
public final class RecipeMap {
    public static final RecipeMap EMPTY = create(List.of());

    private final Map<RecipeType<?>, List<RecipeHolder<?>>> byType;
    private final List<RecipeHolder<?>> values;

    private RecipeMap(Map<RecipeType<?>, List<RecipeHolder<?>>> byType, List<RecipeHolder<?>> values) {
        this.byType = byType;
        this.values = values;
    }

    public static RecipeMap create(Iterable<RecipeHolder<?>> recipes) {
        Map<RecipeType<?>, List<RecipeHolder<?>>> byType = new LinkedHashMap<>();
        List<RecipeHolder<?>> values = new ArrayList<>();
        for (RecipeHolder<?> holder : recipes) {
            values.add(holder);
            byType.computeIfAbsent(holder.value().getType(), t -> new ArrayList<>()).add(holder);
        }
        return new RecipeMap(byType, List.copyOf(values));
    }

    @SuppressWarnings("unchecked")
    public <T extends Recipe<?>> Collection<RecipeHolder<T>> byType(RecipeType<T> type) {
        return (Collection<RecipeHolder<T>>) (Collection<?>) byType.getOrDefault(type, List.of());
    }

    public Collection<RecipeHolder<?>> values() { return values; }
}
