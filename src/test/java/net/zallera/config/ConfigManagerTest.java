/*
 * Runs the whole game in a temporary folder and checks config/entitycounter.json: what a first
 * start writes, that Save & Close survives a restart, that Escape from the settings keeps edits
 * for the run but writes nothing, and that a broken file falls back to the defaults.
 */
package net.zallera.config;

import static net.zallera.Game.lastFrame;
import static net.zallera.Game.play;
import static net.zallera.Game.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTest {

    @TempDir
    Path dir;

    private JsonObject file() throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("config/entitycounter.json"))).getAsJsonObject();
    }

    @Test
    void firstStartWritesTheDefaults() throws Exception {
        // With no commands the run just quits, so the file can only come from load() saving the
        // defaults on a first start.
        play(dir);
        JsonObject json = file();
        assertTrue(json.get("defaultsInitialized").getAsBoolean());
        assertEquals("TOP_LEFT", json.get("hudPosition").getAsString());
        assertEquals(64.0, json.get("scanRadius").getAsDouble());
        assertEquals(10, json.get("scanIntervalTicks").getAsInt());
        assertTrue(json.get("hudEnabled").getAsBoolean());
        assertEquals(0, json.getAsJsonArray("disabledEntities").size());
    }

    @Test
    void saveAndCloseSurvivesARestart() throws Exception {
        play(dir, "press K", "tick", "type zombie", "click [ON] Zombie", "click Anchor", "click HUD Enabled",
                "click Save & Close");
        // The toggle is stored under the full id, though the search typed was only zombie.
        assertEquals("minecraft:zombie", file().getAsJsonArray("disabledEntities").get(0).getAsString());

        // A fresh run reads the file back, so the search text, the toggle, the anchor and the HUD
        // switch must all have been written.
        List<String> settings = texts(lastFrame(play(dir, "press K", "tick", "frame")));
        assertTrue(settings.containsAll(List.of("zombie", "[OFF] Zombie", "Anchor: Top-Right", "HUD Enabled: OFF")),
                settings.toString());
    }

    @Test
    void escapeKeepsEditsForThisRunAndWritesNothing() throws Exception {
        play(dir);
        String saved = Files.readString(dir.resolve("config/entitycounter.json"));
        String out = play(dir, "join", "spawn zombie 1 0 1", "press K", "tick", "type zombie", "click [ON] Zombie",
                "esc", "tick 10", "frame");
        assertEquals(List.of("Entity Counter", "Player: 1"), texts(lastFrame(out)));
        // The file is byte for byte what the first run wrote, even though this run stopped
        // counting the zombie.
        assertEquals(saved, Files.readString(dir.resolve("config/entitycounter.json")));
    }

    @Test
    void malformedFileGivesTheDefaults() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/entitycounter.json"), "{ \"hudEnabled\": false, oops");
        // The unreadable file leaves the defaults in place, so its hudEnabled false has no effect
        // and the box stays at the top-left.
        String frame = lastFrame(play(dir, "join", "spawn zombie 1 0 1", "tick 10", "frame"));
        assertTrue(frame.contains("text 14 14 #FF9FE0CF Entity Counter"), frame);
        assertEquals(Set.of("Entity Counter", "Player: 1", "Zombie: 1"), Set.copyOf(texts(frame)));
    }
}
