package net.zallera.hud;

import net.zallera.config.ConfigManager;
import net.zallera.config.ModConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;

/**
 * Renders the entity counter HUD using Minecraft's GUI API.
 * This class is a thin wrapper around {@link HudLayoutUtil} that draws the already
 * computed entity data on the in-game HUD.
 */
@Environment(EnvType.CLIENT)
public final class EntityCounterHud {

    private EntityCounterHud() {
    }

    /**
     * Reads the latest scanner snapshot and renders the background box plus title
     * and counts lines.
     */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker tickCounter) {
        Minecraft client = Minecraft.getInstance();
        ModConfig cfg = ConfigManager.CONFIG;

        if (!cfg.hudEnabled) {
            return;
        }
        // Checked before compute, which reads the scanner snapshot and window size for an active
        // session.
        if (client.player == null) {
            return;
        }

        HudLayoutUtil.Layout layout = HudLayoutUtil.compute(client, cfg, false);
        // A title-only box is never drawn. With preview off, compute adds no sample lines, so
        // nothing counted (or everything disabled) hides the HUD.
        if (layout.lines.isEmpty()) {
            return;
        }
        HudLayoutUtil.render(graphics, client, cfg, layout);
    }
}
