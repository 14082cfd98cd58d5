// Stand-in for Minecraft's key binding: registered mappings and their recorded clicks.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int keyCode;
    private final Category category;
    private int clickCount;

    public enum Category { GAMEPLAY }

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
    }

    public String getName() { return name; }

    public int getKeyCode() { return keyCode; }

    public Category getCategory() { return category; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
