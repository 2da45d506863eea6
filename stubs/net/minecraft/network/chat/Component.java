// Stand-in for Minecraft's text component: plain text, or a key looked up in the loaded lang files.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {
    /** The loaded translations, key to text. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component literal(String text) { return new Component(text); }

    public static Component translatable(String key) { return new Component(LANGUAGE.getOrDefault(key, key)); }

    public String getString() { return text; }
}
