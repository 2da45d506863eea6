package net.zallera.config;

import java.util.HashSet;
import java.util.Set;

/**
 * Plain data class that holds all the settings of our mod.
 *
 * Fields are public and have default values so the object can be written to and read
 * back from the config file directly.
 */
public class ModConfig {

    /** Where in the corners of the screen the HUD is drawn. */
    public HudPosition hudPosition = HudPosition.TOP_LEFT;

    /** Radius (in blocks) around the player to count entities. */
    public double scanRadius = 64.0;

    /** The HUD updates every this many game ticks (default: 10 ticks = 0.5 seconds). */
    public int scanIntervalTicks = 10;

    /** If true, sort the list by decreasing count (most numerous first). */
    public boolean sortByCount = true;

    /** List of entity ids to exclude from the HUD (e.g. "minecraft:item"). */
    public Set<String> disabledEntities = new HashSet<>();

    /** If true, the HUD is NOT anchored to a corner: it is displayed at (customX, customY) on screen (absolute pixels), set by dragging it in the edit screen. */
    public boolean freePosition = false;

    /** Absolute X coordinate of the HUD (in pixels) when freePosition = true. */
    public int customX = 8;

    /** Absolute Y coordinate of the HUD (in pixels) when freePosition = true. */
    public int customY = 8;

    /** If false, the HUD is not displayed at all. */
    public boolean hudEnabled = true;

    /** The last search query typed in the settings screen, restored (and re-applied) next time the screen opens. */
    public String lastSearchQuery = "";

    /** Preset color theme of the HUD chrome (accent/title/text colors). */
    public HudTheme theme = HudTheme.TEAL;

    /** Background opacity in percent: 0 = fully invisible, 100 = fully opaque. */
    public int opacityPercent = 70;

    /** How rounded the HUD's corners are. */
    public Roundness roundness = Roundness.SUBTLE;

    /**
     * true once the first-launch defaults have been applied.
     * They are applied only once, so a value the user changed later is never overwritten.
     */
    public boolean defaultsInitialized = false;
}
