// Stand-in for Minecraft's key binding: registered mappings and the clicks of their keys.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final int keyCode;
    private int clickCount;

    public enum Category { GAMEPLAY }

    public KeyMapping(String name, int keyCode, Category category) {
        this.keyCode = keyCode;
    }

    public static void register(KeyMapping mapping) { REGISTERED.add(mapping); }

    /** One press of a key: every registered mapping bound to it records a click. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : REGISTERED) {
            if (mapping.keyCode == keyCode) mapping.clickCount++;
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
