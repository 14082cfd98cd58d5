// Stand-in for Minecraft's potion registry entry.
package net.minecraft.world.item.alchemy;

public final class Potion {
    private final String name;

    public Potion(String name) {
        this.name = name;
    }

    public String name() { return name; }
}
