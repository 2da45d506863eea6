package net.zallera.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.zallera.config.HudTheme;
import net.zallera.config.ModConfig;
import net.zallera.counter.EntityScanner;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.EntityType;

/**
 * Shared rendering helper used by both the live HUD and the appearance preview screen.
 * Given a {@link Minecraft} instance and a {@link ModConfig} snapshot, it draws the
 * rounded background, drop shadow, title, and entity count lines.
 */
@Environment(EnvType.CLIENT)
public final class HudLayoutUtil {

    /** Padding inside the background box, in pixels. */
    private static final int PADDING = 6;
    /** Distance from the screen edge (for snapped positions). */
    private static final int MARGIN = 8;
    /** Drop shadow color (pure black at 25% alpha), shared between all themes. */
    private static final int SHADOW_COLOR = 0x40000000;

    private HudLayoutUtil() {
    }

    /** A snapshot of a rendered HUD box - rectangle bounds and content. */
    public static final class Layout {
        public final int x;
        public final int y;
        public final int width;
        public final int height;
        public final String title;
        public final List<String> lines;

        Layout(int x, int y, int width, int height, String title, List<String> lines) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.title = title;
            this.lines = lines;
        }
    }

    /**
     * Computes the layout for the HUD without drawing anything. This is used both by
     * the live HUD and by the preview screen so they always agree on geometry.
     *
     * @param client  current Minecraft instance
     * @param cfg     current mod config
     * @param preview when true, we fall back to sample data if no entities exist yet
     */
    public static Layout compute(Minecraft client, ModConfig cfg, boolean preview) {
        Font font = client.font;
        String title = "Entity Counter";
        // The snapshot is read once. The scanner replaces the whole map rather than editing it, so
        // this layout uses one consistent set of counts.
        Map<EntityType<?>, Integer> counts = EntityScanner.getCounts();

        // Build up display lines in sorted order as required by the config.
        List<Map.Entry<EntityType<?>, Integer>> entries = new ArrayList<>(counts.entrySet());
        if (cfg.sortByCount) {
            // Sorts by count, highest first. Subtraction cannot overflow here because counts are
            // positive entity totals. Equal counts keep the map's unspecified iteration order.
            entries.sort((a, b) -> b.getValue() - a.getValue());
        } else {
            // Uses the localized display name with case-sensitive String ordering, so the order
            // changes with the client language.
            entries.sort((a, b) -> a.getKey().getDescription().getString()
                    .compareTo(b.getKey().getDescription().getString()));
        }

        List<String> lines = new ArrayList<>();
        for (Map.Entry<EntityType<?>, Integer> entry : entries) {
            String name = entry.getKey().getDescription().getString();
            lines.add(name + ": " + entry.getValue());
        }

        // In preview mode with an empty world we show a few fake entries so the
        // theme, opacity, and roundness changes are visible at a glance.
        if (preview && lines.isEmpty()) {
            // Sample rows are used only in preview mode and only when no real counts exist. They
            // never reach the in-game HUD.
            lines.add("Item: 3");
            lines.add("Zombie: 2");
            lines.add("Player: 1");
        }

        int lineHeight = font.lineHeight + 3;
        // Starts from the title width, so the box is at least as wide as the title even when lines
        // is empty.
        int contentWidth = font.width(title);
        for (String line : lines) {
            contentWidth = Math.max(contentWidth, font.width(line));
        }
        int boxWidth = contentWidth + PADDING * 2;
        // The extra row is the title. With a 9 px font, lineHeight is 12, and three lines give 12
        // + 12 * 4 = 60 px.
        int boxHeight = PADDING * 2 + lineHeight * (lines.size() + 1);

        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();

        int x;
        int y;
        if (cfg.freePosition) {
            // Custom drag position, clamped so the box always stays on-screen.
            x = clamp(cfg.customX, 0, Math.max(0, screenWidth - boxWidth));
            y = clamp(cfg.customY, 0, Math.max(0, screenHeight - boxHeight));
        } else {
            switch (cfg.hudPosition) {
                case TOP_RIGHT -> {
                    // Snapped positions are not clamped, so a box wider than the screen gets a
                    // negative x.
                    x = screenWidth - boxWidth - MARGIN;
                    y = MARGIN;
                }
                case BOTTOM_LEFT -> {
                    x = MARGIN;
                    y = screenHeight - boxHeight - MARGIN;
                }
                case BOTTOM_RIGHT -> {
                    x = screenWidth - boxWidth - MARGIN;
                    y = screenHeight - boxHeight - MARGIN;
                }
                // Covers TOP_LEFT and any other position value.
                default -> {
                    x = MARGIN;
                    y = MARGIN;
                }
            }
        }
        return new Layout(x, y, boxWidth, boxHeight, title, lines);
    }

    /**
     * Draws a previously computed layout. Handles theme colors, opacity, shadow, and roundness.
     * The background uses the user's chosen {@link Roundness} radius and a matching drop shadow.
     */
    public static void render(GuiGraphicsExtractor graphics, Minecraft client, ModConfig cfg, Layout layout) {
        Font font = client.font;
        int lineHeight = font.lineHeight + 3;

        HudTheme theme = cfg.theme;
        // Maps percent to the 0-255 alpha range with rounding. For example, 70% gives 255 * 70 /
        // 100 = 178.5, which rounds to 179.
        int alpha = Math.round(255 * clampPercent(cfg.opacityPercent) / 100f);
        int backgroundColor = (alpha << 24) | theme.backgroundRgb();

        // Clamp the radius so very short boxes cannot produce weird shapes.
        int radius = Math.min(cfg.roundness.pixels(), Math.max(0, layout.height / 2 - 1));

        // Drop shadow = same rounded shape, offset to the bottom-right, reduced opacity.
        int shadowAlpha = alpha / 2;
        // Only the RGB of SHADOW_COLOR is kept; its own alpha is replaced. The shadow is half as
        // opaque as the background, so an alpha of 179 gives 89, and it fades with the opacity
        // setting.
        int shadowColor = (shadowAlpha << 24) | (SHADOW_COLOR & 0x00FFFFFF);
        // Drawn before the background, which then covers it except for the 3 px strip at the right
        // and bottom.
        drawRoundedRect(graphics, layout.x + 3, layout.y + 3, layout.width, layout.height,
                shadowColor, radius);

        // Main rounded background box.
        drawRoundedRect(graphics, layout.x, layout.y, layout.width, layout.height,
                backgroundColor, radius);

        // Title line.
        int textY = layout.y + PADDING;
        graphics.text(font, layout.title, layout.x + PADDING, textY,
                theme.titleArgb(), true);
        // Advances past the title before the count lines, matching the +1 row in compute.
        textY += lineHeight;

        // Count lines.
        for (String line : layout.lines) {
            graphics.text(font, line, layout.x + PADDING, textY,
                    theme.textArgb(), true);
            textY += lineHeight;
        }
    }

    /**
     * Approximates a rounded rectangle using {@link GuiGraphicsExtractor#fill}, since the
     * GUI graphics API only exposes axis-aligned rectangles. The layout is:
     *
     * <pre>
     * ___----___   <- row i, indented (radius - i) on each side
     * |        |
     * |        |
     * ￣￣￣￣￣￣   <- mirrored bottom rows
     * </pre>
     *
     * A {@code radius} of 0 falls through to a single solid fill.
     */
    private static void drawRoundedRect(GuiGraphicsExtractor graphics, int x, int y, int width, int height,
                                        int color, int radius) {
        // render limits radius to height / 2 - 1, so the top and bottom corner rows never overlap
        // and the middle band is never empty. Insets shrink by 1 per row, so radius 4 gives insets
        // 4, 3, 2, 1: a 45-degree chamfer, not a true curve.
        if (radius <= 0) {
            graphics.fill(x, y, x + width, y + height, color);
            return;
        }

        // Middle band: full width, no corner clipping needed.
        graphics.fill(x, y + radius, x + width, y + height - radius, color);

        // Corner bands: each row is indented linearly, less the further it is from the edge.
        for (int i = 0; i < radius; i++) {
            // Indent is radius at the outer edge row and shrinks by one per row inward.
            int inset = radius - i;
            // Top corners, row i (distance from top).
            graphics.fill(x + inset, y + i,
                    x + width - inset, y + i + 1, color);
            // Bottom corners, mirrored row (distance from bottom).
            graphics.fill(x + inset, y + height - 1 - i,
                    x + width - inset, y + height - i, color);
        }
    }

    /** Small helper for clamping a value into a [min, max] range. */
    public static int clamp(int value, int min, int max) {
        // If min exceeds max, min wins. The callers above pass max floored at 0.
        return Math.max(min, Math.min(value, max));
    }

    private static int clampPercent(int value) {
        // Keeps the alpha within one byte. Out-of-range config values would otherwise spill into
        // the RGB bits or go negative.
        return Math.max(0, Math.min(value, 100));
    }
}
