/*
 * Drives the settings screen and its child screens with typed text and clicks, then reads the
 * printed frames to check search, paging, the entity toggles, the anchor and HUD switch, the
 * appearance options with their preview, and rebinding the settings key.
 */
package net.zallera.config;

import static net.zallera.Game.lastFrame;
import static net.zallera.Game.play;
import static net.zallera.Game.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigScreenTest {

    @TempDir
    Path dir;

    /** The entity toggles a frame shows. */
    private static List<String> entries(String frame) {
        // Only texts starting with [ON] or [OFF] are entity toggles. Titles, buttons and HUD texts
        // are dropped.
        return texts(frame).stream().filter(t -> t.startsWith("[ON] ") || t.startsWith("[OFF] ")).toList();
    }

    /** The text a frame shows starting with prefix. */
    private static String shown(String frame, String prefix) {
        // Gives "none" when nothing matches, so a failed assertEquals shows that instead of
        // throwing.
        return texts(frame).stream().filter(t -> t.startsWith(prefix)).findFirst().orElse("none");
    }

    @Test
    void searchFindsAnEntityAndItsToggleStopsTheCount() throws Exception {
        String out = play(dir, "join", "spawn zombie 1 0 1", "spawn cow 2 0 2", "tick 10", "press K", "tick",
                "type zom", "frame", "click [ON] Zombie", "frame", "esc", "tick 10", "frame");
        String[] frames = out.split("-- frame --");
        assertEquals(List.of("[ON] Zombie"), entries(frames[1]));
        assertEquals("Page 1 / 1", shown(frames[1], "Page"));
        assertEquals(List.of("[OFF] Zombie"), entries(frames[2]));
        // After Escape, the next scan skips the disabled zombie and leaves only Player and Cow.
        assertEquals(List.of("Entity Counter", "Player: 1", "Cow: 1"), texts(frames[3]));
    }

    @Test
    void searchByIdAndNoMatchAndPaging() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // The screen opens with the saved search zom. Each later type command replaces the field's
        // text rather than adding to it.
        Files.writeString(dir.resolve("config/entitycounter.json"), "{\"lastSearchQuery\": \"zom\", \"defaultsInitialized\": true}");
        String out = play(dir, "press K", "tick", "type minecraft:item", "frame", "type IRON", "frame",
                "type nothing like it", "frame", "type", "click Next", "click Next", "click Next", "frame",
                "click < Prev", "frame", "click Appearance", "click Done", "frame", "type o", "frame");
        String[] frames = out.split("-- frame --");
        // The query matches entity ids as well as shown names.
        assertEquals(List.of("[ON] Item"), entries(frames[1]));
        // IRON in capitals still finds Iron Golem, so matching ignores case.
        assertEquals(List.of("[ON] Iron Golem"), entries(frames[2]));
        assertEquals(List.of(), entries(frames[3]));
        assertEquals("Page 1 / 1  (no matches)", shown(frames[3], "Page"));
        // Twenty types sorted by name, eight a page: Next stops on the last page.
        assertEquals(List.of("[ON] Spider", "[ON] Villager", "[ON] Wolf", "[ON] Zombie"), entries(frames[4]));
        // A bare type empties the search and lists all twenty types. 20 / 8 rounds up to 3 pages,
        // and the third starts at the 17th type and holds the last 4.
        assertEquals("Page 3 / 3", shown(frames[4], "Page"));
        // Prev from page 3 lands on page 2, whose first entry is the 9th type by name.
        assertEquals("[ON] Horse", entries(frames[5]).get(0));
        // Back from a child screen, the typed search and its page are kept, not the saved "zom".
        assertEquals("Page 2 / 3", shown(frames[6], "Page"));
        assertEquals("[ON] Horse", entries(frames[6]).get(0));
        // Typing goes back to the first page.
        assertEquals("Page 1 / 1", shown(frames[7], "Page"));
    }

    @Test
    void anchorCyclesTheCornersAndHudCanBeTurnedOff() throws Exception {
        String out = play(dir, "join", "tick 10", "press K", "tick", "click Anchor", "frame", "click Anchor",
                "click Anchor", "frame", "click HUD Enabled", "frame", "click HUD Enabled", "click Anchor", "frame");
        String[] frames = out.split("-- frame --");
        // The box is 96 x 36 with only "Player: 1".
        assertTrue(frames[1].contains("text 862 14 #FF9FE0CF Entity Counter"), frames[1]);
        // Three clicks from Top-Left land on Bottom-Right and a fourth returns to Top-Left, so the
        // anchor cycles through four states.
        assertEquals("Anchor: Bottom-Right", shown(frames[2], "Anchor"));
        // Each corner keeps an 8 px margin. Top-right gives x = 960 - 96 - 8 = 856, and
        // bottom-right gives y = 540 - 36 - 8 = 496. The title is drawn 6 px further in, at 862
        // and 502.
        assertTrue(frames[2].contains("text 862 502 #FF9FE0CF Entity Counter"), frames[2]);
        assertEquals("HUD Enabled: OFF", shown(frames[3], "HUD Enabled"));
        // Turned off, the HUD draws nothing behind the settings screen, not even its title.
        assertFalse(texts(frames[3]).contains("Entity Counter"));
        assertEquals("Anchor: Top-Left", shown(frames[4], "Anchor"));
        assertTrue(frames[4].contains("text 14 14 #FF9FE0CF Entity Counter"), frames[4]);
    }

    @Test
    void appearanceChangesThePreviewAndTheHud() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/entitycounter.json"), "{\"opacityPercent\": 50, \"defaultsInitialized\": true}");
        String out = play(dir, "join", "tick 10", "press K", "tick", "click Appearance", "frame",
                "click Theme", "click Fadeness", "click Smoothness", "frame", "click Done", "frame", "esc", "frame");
        String[] frames = out.split("-- frame --");
        assertEquals("HUD Appearance", shown(frames[1], "HUD Appearance"));
        assertEquals("Fadeness (Opacity): 45%", shown(frames[1], "Fadeness"));
        assertEquals("Theme: Ocean", shown(frames[2], "Theme"));
        assertEquals("Fadeness (Opacity): 60%", shown(frames[2], "Fadeness"));
        assertEquals("Smoothness: Round", shown(frames[2], "Smoothness"));
        // The preview: Ocean's title colour, 60% of 255 = 153 = 0x99 behind it, a 6 px radius.
        assertTrue(frames[2].contains("#FF9CCBEF Entity Counter"), frames[2]);
        // The preview box is 96 px wide and centred in the 960 px window: (960 - 96) / 2 = 432, so
        // it runs to 528.
        assertTrue(frames[2].contains("fill 432 200 528 224 #991B2733"), frames[2]);
        assertTrue(texts(frames[3]).contains("Entity Counter Settings"));
        // Done on the appearance screen writes the file, while Escape from the settings writes
        // nothing.
        assertTrue(Files.readString(dir.resolve("config/entitycounter.json")).contains("\"theme\": \"OCEAN\""));
        assertTrue(frames[4].contains("text 14 14 #FF9CCBEF Entity Counter"), frames[4]);
        // The box at 8, 8 is 96 x 36. Its full-width fill runs from 8 + 6 = 14 to 8 + 36 - 6 = 38,
        // inset 6 px at the top and bottom by the Round radius.
        assertTrue(frames[4].contains("fill 8 14 104 38 #991B2733"), frames[4]);
    }

    @Test
    void rebindingTheKeyMovesTheSettingsToTheNewKey() throws Exception {
        // The Controls screen labels the mapping with its category, name and key. Clicking it and
        // then pressing L binds it to L.
        String out = play(dir, "press K", "tick", "click Rebind", "frame", "click Entity Counter", "press L", "frame",
                "esc", "esc", "press K", "tick", "frame", "press L", "tick", "frame");
        String[] frames = out.split("-- frame --");
        assertEquals(List.of("Entity Counter / Open Entity Counter Settings: K", "Controls"), texts(frames[1]));
        assertEquals("Entity Counter / Open Entity Counter Settings: L", texts(frames[2]).get(0));
        // Outside a world the old key K no longer opens anything, and no HUD is drawn.
        assertEquals(List.of(), texts(frames[3]));
        assertTrue(texts(frames[4]).contains("Entity Counter Settings"));
    }
}
