// Stand-in for Minecraft's enchantment registry entry.
package net.minecraft.world.item.enchantment;

public final class Enchantment {}
