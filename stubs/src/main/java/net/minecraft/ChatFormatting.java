// Stand-in for Minecraft's ChatFormatting: text colours (RGB) and styles.
package net.minecraft;

public enum ChatFormatting {
    WHITE(0xFFFFFF), GRAY(0xAAAAAA), YELLOW(0xFFFF55), AQUA(0x55FFFF), LIGHT_PURPLE(0xFF55FF), GREEN(0x55FF55),
    RED(0xFF5555), GOLD(0xFFAA00), BOLD(null), ITALIC(null), UNDERLINE(null);

    private final Integer color;

    ChatFormatting(Integer color) { this.color = color; }

    public Integer getColor() { return color; }

    public boolean isColor() { return color != null; }
}
