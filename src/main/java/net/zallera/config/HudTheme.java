package net.zallera.config;

/**
 * Preset color schemes for the HUD chrome (background + border accent + title + text colors).
 * The background's transparency comes from the user's separate opacity slider, so only
 * the opacity changes, not the hue.
 *
 * Stored internally as plain RGB ints (0xRRGGBB).
 */
public enum HudTheme {
    /**
     * Each row gives background, accent, title and text, in constructor order.
     */
    TEAL(0x222731, 0x7FC9B8, 0x9FE0CF, 0xE9E9EF),
    OCEAN(0x1B2733, 0x6FB3E0, 0x9CCBEF, 0xE6EEF5),
    SUNSET(0x2E2530, 0xE0A16F, 0xF0C79C, 0xF5ECE6),
    GRAPE(0x27212F, 0xB89FE0, 0xD3C2F0, 0xEDE7F5),
    MONOCHROME(0x24242A, 0xC9C9D1, 0xE3E3E8, 0xEDEDED);

    private final int backgroundRgb;
    private final int accentRgb;
    private final int titleRgb;
    private final int textRgb;

    HudTheme(int backgroundRgb, int accentRgb, int titleRgb, int textRgb) {
        this.backgroundRgb = backgroundRgb;
        this.accentRgb = accentRgb;
        this.titleRgb = titleRgb;
        this.textRgb = textRgb;
    }

    public int backgroundRgb() { return backgroundRgb; }
    /**
     * Accent, title and text get a forced alpha of 0xFF. The background is returned without alpha
     * so the opacity setting can supply it.
     */
    public int accentArgb() { return 0xFF000000 | accentRgb; }
    public int titleArgb() { return 0xFF000000 | titleRgb; }
    public int textArgb() { return 0xFF000000 | textRgb; }

    public String displayName() {
        return switch (this) {
            case TEAL -> "Teal";
            case OCEAN -> "Ocean";
            case SUNSET -> "Sunset";
            case GRAPE -> "Grape";
            case MONOCHROME -> "Monochrome";
        };
    }
}
