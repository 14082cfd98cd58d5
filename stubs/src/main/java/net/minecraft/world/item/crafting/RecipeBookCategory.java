// Stand-in for Minecraft's recipe book category (placeholder).
package net.minecraft.world.item.crafting;

public final class RecipeBookCategory {}
