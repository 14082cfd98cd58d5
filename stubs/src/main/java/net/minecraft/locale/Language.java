// Stand-in for Minecraft's Language: translation key lookup, loaded by the launcher from lang files.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public static void load(Map<String, String> translations) { INSTANCE.entries.putAll(translations); }

    public String getOrDefault(String key) { return entries.getOrDefault(key, key); }
}
