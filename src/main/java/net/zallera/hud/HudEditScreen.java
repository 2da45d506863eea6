package net.zallera.hud;

import net.zallera.config.ConfigManager;
import net.zallera.config.ModConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * "Move HUD" screen: the HUD box is drawn where it stands and can be dragged anywhere with the
 * mouse. Its top-left corner goes into customX / customY while dragging.
 */
@Environment(EnvType.CLIENT)
public class HudEditScreen extends Screen {

    private final Screen parent;

    /** True between a press inside the box and the release. */
    private boolean dragging = false;
    // Where inside the box the mouse grabbed it, so that point stays under the cursor.
    private int grabOffsetX;
    private int grabOffsetY;

    public HudEditScreen(Screen parent) {
        super(Component.literal("Move HUD"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(this.width / 2 - 75, this.height - 30, 150, 20).build());
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // The Done button gets the click first.
        if (super.mouseClicked(event, doubleClick)) {
            return true;
        }
        // Preview mode, so there is a box to grab even with nothing counted.
        HudLayoutUtil.Layout layout = HudLayoutUtil.compute(minecraft, ConfigManager.CONFIG, true);
        int mouseX = (int) event.x();
        int mouseY = (int) event.y();
        if (mouseX < layout.x || mouseX >= layout.x + layout.width
                || mouseY < layout.y || mouseY >= layout.y + layout.height) {
            return false;
        }
        dragging = true;
        grabOffsetX = mouseX - layout.x;
        grabOffsetY = mouseY - layout.y;
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
        if (!dragging) {
            return super.mouseDragged(event, dragX, dragY);
        }
        ModConfig cfg = ConfigManager.CONFIG;
        HudLayoutUtil.Layout layout = HudLayoutUtil.compute(minecraft, cfg, true);
        // Kept on screen, the same way compute clamps the free position.
        cfg.customX = HudLayoutUtil.clamp((int) event.x() - grabOffsetX, 0, Math.max(0, this.width - layout.width));
        cfg.customY = HudLayoutUtil.clamp((int) event.y() - grabOffsetY, 0, Math.max(0, this.height - layout.height));
        return true;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        dragging = false;
        return super.mouseReleased(event);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Title at the top, with a hint below it.
        String title = this.title.getString();
        graphics.text(this.font, title, this.width / 2 - this.font.width(title) / 2, 12, 0xFFFFFFFF, true);
        String hint = "Drag the HUD box to move it.";
        graphics.text(this.font, hint, this.width / 2 - this.font.width(hint) / 2, 26, 0xFFAAAAAA, true);

        ModConfig cfg = ConfigManager.CONFIG;
        HudLayoutUtil.render(graphics, minecraft, cfg, HudLayoutUtil.compute(minecraft, cfg, true));
    }

    @Override
    public void onClose() {
        // Both Done and Escape save the new position and return to the settings screen.
        ConfigManager.save();
        minecraft.gui.setScreen(parent);
    }
}
