/*
 * Starts the game in a temporary folder, types commands into it, and reads the printed frames to
 * check which entities the HUD counts and in what order, when scans run, and that the settings key
 * opens a screen that Escape closes.
 */
package net.zallera;

import static net.zallera.Game.lastFrame;
import static net.zallera.Game.play;
import static net.zallera.Game.texts;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EntityCounterClientTest {

    @TempDir
    Path dir;

    @Test
    void countsEntitiesNearThePlayerMostNumerousFirst() throws Exception {
        // The zombie at x 100 is beyond the default 64 block scan radius, so three of the four
        // zombies count. The one spawned as minecraft:zombie counts with the others.
        String out = play(dir, "join", "spawn zombie 2 0 3", "spawn zombie -5 0 1", "spawn minecraft:zombie 10 0 -4",
                "spawn zombie 100 0 0", "spawn cow 4 0 4", "tick 10", "frame");
        String frame = lastFrame(out);
        List<String> texts = texts(frame);
        assertEquals(List.of("Entity Counter", "Zombie: 3"), texts.subList(0, 2));
        // Player and Cow both count 1, so the count sets no order between them and they are
        // checked as a set.
        assertEquals(Set.of("Player: 1", "Cow: 1"), Set.copyOf(texts.subList(2, 4)));
        assertEquals(4, texts.size());
        // Top-left corner: the box at 8 8, its title inside the 6 px padding.
        assertTrue(frame.contains("text 14 14 #FF9FE0CF Entity Counter"), frame);
    }

    @Test
    void keyOpensTheSettingsAndEscapeGoesBack() throws Exception {
        String out = play(dir, "press K", "frame", "tick", "frame", "esc", "frame");
        // Splitting on the marker puts the output from before the first frame in frames[0], so
        // frames[1] is the first frame drawn.
        String[] frames = out.split("-- frame --");
        // The press only takes effect at the next tick, so the frame drawn right after it still
        // shows no settings.
        assertFalse(texts(frames[1]).contains("Entity Counter Settings"));
        List<String> settings = texts(frames[2]);
        assertTrue(settings.containsAll(List.of("Entity Counter Settings", "Search entities... (e.g. \"zombie\")",
                "[ON] Arrow", "Page 1 / 3")), settings.toString());
        assertEquals(List.of(), texts(frames[3]));
    }

    @Test
    void scansOnlyEveryIntervalAndOnlyInAWorld() throws Exception {
        String out = play(dir, "join", "spawn pig 1 0 1", "tick 9", "frame", "tick", "frame",
                "leave", "frame", "tick", "join", "tick 5", "frame");
        String[] frames = out.split("-- frame --");
        // Nine ticks after joining are one short of the default 10-tick interval, so no scan has
        // run yet.
        assertEquals(List.of(), texts(frames[1]));
        assertEquals(Set.of("Entity Counter", "Player: 1", "Pig: 1"), Set.copyOf(texts(frames[2])));
        // Outside a world nothing is drawn, and the tick there forgot the counts.
        assertEquals(List.of(), texts(frames[3]));
        assertEquals(List.of(), texts(frames[4]));
    }

    @Test
    void sortsByNameWhenSortByCountIsOff() throws Exception {
        Files.createDirectories(dir.resolve("config"));
        // Only two fields are given and the rest keep their defaults. defaultsInitialized true
        // stops load() from saving over this file.
        Files.writeString(dir.resolve("config/entitycounter.json"), "{\"sortByCount\": false, \"defaultsInitialized\": true}");
        String out = play(dir, "join", "spawn zombie 1 0 1", "spawn zombie 2 0 2", "spawn cow 3 0 3", "tick 10", "frame");
        assertEquals(List.of("Entity Counter", "Cow: 1", "Player: 1", "Zombie: 2"), texts(lastFrame(out)));
    }
}
