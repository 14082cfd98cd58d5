// Stand-in for Minecraft's recipe category; each maps to the crafting book category written in the recipe file.
package net.minecraft.data.recipes;

public enum RecipeCategory {
    DECORATIONS("misc"), MISC("misc"), TOOLS("equipment");

    final String crafting;

    RecipeCategory(String crafting) { this.crafting = crafting; }
}
