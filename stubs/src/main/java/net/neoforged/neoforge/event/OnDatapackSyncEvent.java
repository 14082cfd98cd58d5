// Stand-in for NeoForge's event fired when a player joins; listeners pick the recipe types sent to the client.
package net.neoforged.neoforge.event;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.bus.api.Event;
import org.jspecify.annotations.Nullable;

public class OnDatapackSyncEvent extends Event {
    private final Set<RecipeType<?>> sentTypes = new LinkedHashSet<>();

    public OnDatapackSyncEvent(@Nullable ServerPlayer player) {}

    public void sendRecipes(RecipeType<?>... types) { Collections.addAll(sentTypes, types); }

    public Set<RecipeType<?>> getSentTypes() { return Collections.unmodifiableSet(sentTypes); }
}
