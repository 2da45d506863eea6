package net.zallera.config;

/** The 4 corners of the screen where the HUD can be anchored. */
public enum HudPosition {
    /**
     * Declaration order is the order the anchor button cycles through, since it uses values().
     */
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT
}
