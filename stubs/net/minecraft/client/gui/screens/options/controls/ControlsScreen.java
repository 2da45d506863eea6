// Stand-in for Minecraft's Controls screen: one button a registered key mapping.
// Click one, then press a key to bind it; Escape goes back to the parent screen.
package net.minecraft.client.gui.screens.options.controls;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Options;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * This screen lists every key mapping itself, whereas Minecraft's ControlsScreen holds buttons
 * that open a separate key binds screen with that list.
 */
public class ControlsScreen extends Screen {
    private final Screen parent;
    private final Options options;
    private KeyMapping selected;

    public ControlsScreen(Screen parent, Options options) {
        super(Component.literal("Controls"));
        this.parent = parent;
        this.options = options;
    }

    @Override
    protected void init() {
        int y = 40;
        for (KeyMapping mapping : options.keyMappings) {
            addRenderableWidget(Button.builder(mapping.label(), b -> {
                        selected = mapping;
                        b.setMessage(Component.literal("> " + mapping.label().getString() + " <"));
                    })
                    .bounds(width / 2 - 155, y, 310, 20)
                    .build());
            y += 24;
        }
    }

    @Override
    public boolean keyPressed(int key) {
        if (selected == null) {
            return false;
        }
        selected.setKey(key);
        selected = null;
        minecraft.gui.setScreen(this); // rebuild the labels
        return true;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);
        graphics.text(font, title.getString(), width / 2 - font.width(title.getString()) / 2, 12, 0xFFFFFFFF, true);
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(parent);
    }
}
