/*
 * Shows a settings screen whose three cycle buttons write theme, opacity and roundness straight
 * into the shared ConfigManager.CONFIG object, plus a Done button. Each frame it computes the HUD
 * layout in preview mode from that same config, moves the box to the screen centre and draws it
 * with HudLayoutUtil, so every click shows at once. Edits stay in memory until onClose saves the
 * config and returns to the parent screen.
 */
package net.zallera.hud;

import net.zallera.config.ConfigManager;
import net.zallera.config.HudTheme;
import net.zallera.config.ModConfig;
import net.zallera.config.Roundness;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Appearance settings screen: theme, opacity, and corner roundness.
 * A live preview is drawn in the middle of the screen so the user can see the
 * result of their changes instantly without closing the menu.
 */
@Environment(EnvType.CLIENT)
public class AppearanceScreen extends Screen {

    /**
     * Screen shown again by onClose.
     */
    private final Screen parent;

    /** Discrete opacity presets. */
    private static final Integer[] OPACITY_STEPS = new Integer[]{30, 45, 60, 70, 85, 100};

    public AppearanceScreen(Screen parent) {
        super(Component.literal("HUD Appearance"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        ModConfig cfg = ConfigManager.CONFIG;
        // The buttons start 40 pixels below the middle, while the preview's bottom edge sits 40
        // above it, leaving an 80-pixel gap between them.
        int centerY = this.height / 2 + 40;

        this.addRenderableWidget(CycleButton.builder(
                        (HudTheme t) -> Component.literal("Theme: " + t.displayName()),
                        cfg.theme)
                .withValues(HudTheme.values())
                .create(this.width / 2 - 150, centerY, 300, 20,
                        Component.literal("Theme"),
                        (btn, value) -> cfg.theme = value));

        // The stored opacity need not be a preset, so it is snapped for display, for example 50
        // shows as 45; the config only changes once the user clicks.
        this.addRenderableWidget(CycleButton.builder(
                        (Integer pct) -> Component.literal("Fadeness (Opacity): " + pct + "%"),
                        closestOpacityStep(cfg.opacityPercent))
                .withValues(OPACITY_STEPS)
                .create(this.width / 2 - 150, centerY + 24, 300, 20,
                        Component.literal("Opacity"),
                        (btn, value) -> cfg.opacityPercent = value));

        this.addRenderableWidget(CycleButton.builder(
                        (Roundness r) -> Component.literal("Smoothness: " + r.displayName()),
                        cfg.roundness)
                .withValues(Roundness.values())
                .create(this.width / 2 - 150, centerY + 48, 300, 20,
                        Component.literal("Roundness"),
                        (btn, value) -> cfg.roundness = value));

        this.addRenderableWidget(Button.builder(Component.literal("Done"), b -> onClose())
                .bounds(this.width / 2 - 75, centerY + 80, 150, 20).build());
    }

    /** Picks the opacity step that is closest to the currently stored value. */
    private static int closestOpacityStep(int current) {
        // The strict less-than keeps the lower step on a tie, so 65 (5 away from both 60 and 70)
        // gives 60; values below 30 or above 100 map to the end steps.
        int best = OPACITY_STEPS[0];
        int bestDiff = Math.abs(current - best);
        for (int step : OPACITY_STEPS) {
            int diff = Math.abs(current - step);
            if (diff < bestDiff) {
                best = step;
                bestDiff = diff;
            }
        }
        return best;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Called first so the title and preview are drawn after the base screen content.
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Title label at the top.
        String title = this.title.getString();
        graphics.text(this.font, title,
                this.width / 2 - this.font.width(title) / 2, 12, 0xFFFFFFFF, true);

        // Preview HUD drawn in the middle of the screen with the current settings.
        ModConfig cfg = ConfigManager.CONFIG;
        // Preview mode supplies sample lines when the scanner has no counts; only the size, title
        // and lines are used, and the configured position is discarded.
        HudLayoutUtil.Layout base = HudLayoutUtil.compute(minecraft, cfg, true);
        int previewX = this.width / 2 - base.width / 2;
        int previewY = this.height / 2 - 40 - base.height;

        // "Preview" label above the live HUD preview box, 12 px over its top edge.
        String previewLabel = "Preview (updates live):";
        graphics.text(this.font, previewLabel,
                this.width / 2 - this.font.width(previewLabel) / 2, previewY - 12,
                0xFFAAAAAA, true);

        // Layout fields are final, so a new one is built at the centred coordinates.
        HudLayoutUtil.Layout centered = new HudLayoutUtil.Layout(
                previewX, previewY, base.width, base.height, base.title, base.lines);
        HudLayoutUtil.render(graphics, minecraft, cfg, centered);
    }

    @Override
    public void onClose() {
        // Saves first, since the buttons already changed the live config.
        ConfigManager.save();
        minecraft.gui.setScreen(parent);
    }
}
