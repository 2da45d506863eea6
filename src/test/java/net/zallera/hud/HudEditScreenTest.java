/*
 * Drags the HUD box on the Move HUD screen through whole game runs. It checks both where the title
 * is drawn and the customX and customY kept in the file, including after a restart and when a drag
 * runs off the screen.
 */
package net.zallera.hud;

import static net.zallera.Game.lastFrame;
import static net.zallera.Game.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HudEditScreenTest {

    @TempDir
    Path dir;

    /**
     * The zombie is counted first so the box has three lines. Done on the move screen saves, and
     * the Escape after it leaves the settings without writing again.
     */
    private String move(String drag, String... after) throws Exception {
        String[] start = {"join", "spawn zombie 1 0 1", "tick 10", "press K", "tick", "click Move HUD", drag, "click Done", "esc"};
        String[] commands = new String[start.length + after.length];
        System.arraycopy(start, 0, commands, 0, start.length);
        System.arraycopy(after, 0, commands, start.length, after.length);
        return play(dir, commands);
    }

    private int[] savedPosition() throws Exception {
        JsonObject json = JsonParser.parseString(Files.readString(dir.resolve("config/entitycounter.json"))).getAsJsonObject();
        return new int[] {json.get("customX").getAsInt(), json.get("customY").getAsInt()};
    }

    @Test
    void dragMovesTheHudAndItStaysThere() throws Exception {
        String frame = lastFrame(move("drag 20 20 120 70", "frame"));
        // The box moves from 8 8 by the drag; its title sits 6 px inside.
        assertTrue(frame.contains("text 114 64 #FF9FE0CF Entity Counter"), frame);
        // The press at 20, 20 lands 12 px inside the box at 8, 8. Released at 120, 70, the box
        // goes to 120 - 12 = 108 and 70 - 12 = 58.
        assertEquals(108, savedPosition()[0]);
        assertEquals(58, savedPosition()[1]);

        frame = lastFrame(play(dir, "join", "tick 10", "frame"));
        assertTrue(frame.contains("text 114 64 #FF9FE0CF Entity Counter"), frame);
        // Picking a corner leaves free position.
        frame = lastFrame(play(dir, "join", "tick 10", "press K", "tick", "click Anchor", "esc", "frame"));
        assertTrue(frame.contains("text 862 14 #FF9FE0CF Entity Counter"), frame);
    }

    @Test
    void dragPastTheEdgeKeepsTheBoxOnScreen() throws Exception {
        // The box is 96 x 48: "Entity Counter", "Player: 1" and "Zombie: 1".
        move("drag 20 20 2000 2000");
        // 2000 minus the 12 px grab is far past the limit, so the clamp gives 960 - 96 = 864 and
        // 540 - 48 = 492.
        assertEquals(960 - 96, savedPosition()[0]);
        assertEquals(540 - 48, savedPosition()[1]);
        // This run starts at 864, 492. Pressing at 900, 500 grabs 36, 8 inside, and -300 minus
        // that is below 0, so both coordinates clamp to 0.
        move("drag 900 500 -300 -300");
        assertEquals(0, savedPosition()[0]);
        assertEquals(0, savedPosition()[1]);
    }

    @Test
    void pressOutsideTheBoxMovesNothing() throws Exception {
        move("drag 500 300 600 400");
        // The point 500, 300 is outside the 96 x 48 box at 8, 8, so no drag starts and the
        // position is unchanged.
        assertEquals(8, savedPosition()[0]);
        assertEquals(8, savedPosition()[1]);
    }
}
