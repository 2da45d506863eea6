package net.zallera;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

/** Starts the stand-in game with the mod the way a player does, in a game folder of its own. */
public final class Game {

    private Game() {
    }

    /** Types the commands into a new start in dir and returns all it printed. */
    public static String play(Path dir, String... commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
                .directory(dir.toFile())
                .redirectErrorStream(true)
                .start();
        try (OutputStream in = game.getOutputStream()) {
            in.write((String.join("\n", commands) + "\nquit\n").getBytes(StandardCharsets.UTF_8));
        }
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        game.waitFor();
        return out;
    }

    /** What the last frame drew. */
    public static String lastFrame(String out) {
        return out.substring(out.lastIndexOf("-- frame --"));
    }

    /** The texts a frame drew, in order. */
    public static List<String> texts(String frame) {
        return frame.lines().filter(l -> l.startsWith("text ")).map(l -> l.split(" ", 5)[4]).toList();
    }
}
