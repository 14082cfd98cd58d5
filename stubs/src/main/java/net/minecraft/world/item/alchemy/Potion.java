// Stand-in for Minecraft's potion registry entry.
package net.minecraft.world.item.alchemy;

public final class Potion {}
