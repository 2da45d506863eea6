// Stand-in for Minecraft's KeyMapping: a named, rebindable key that counts its presses.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private final String name;
    private final Category category;
    private int key;
    private int clicks;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
    }

    /** Takes one queued press; false when none is left. */
    public boolean consumeClick() {
        if (clicks == 0) {
            return false;
        }
        clicks--;
        return true;
    }

    /** A key went down in the game (no screen open). */
    public void keyPressed(int code) {
        if (code == key) {
            clicks++;
        }
    }

    public void setKey(int code) { key = code; }

    /** The label the Controls screen shows: category, name and key. */
    public Component label() {
        return Component.literal(Component.translatable(category.key()).getString() + " / "
                + Component.translatable(name).getString() + ": " + (char) key);
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }

        String key() { return "key.category." + id.namespace() + "." + id.path(); }
    }
}
