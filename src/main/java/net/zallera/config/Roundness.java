package net.zallera.config;

/** How much the HUD's corners are rounded, in pixels. */
public enum Roundness {
    /**
     * Each value is the corner radius in pixels; SHARP's 0 means square corners.
     */
    SHARP(0),
    SUBTLE(3),
    ROUND(6);

    private final int pixels;

    Roundness(int pixels) {
        this.pixels = pixels;
    }

    public int pixels() { return pixels; }

    public String displayName() {
        return switch (this) {
            case SHARP -> "Sharp";
            case SUBTLE -> "Subtle";
            case ROUND -> "Round";
        };
    }
}
