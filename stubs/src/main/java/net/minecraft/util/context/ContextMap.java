// Stand-in for Minecraft's context map (slot display context); carries nothing here.
package net.minecraft.util.context;

public final class ContextMap {
    public static final ContextMap EMPTY = new ContextMap();
}
