// Stand-in for the game's start, doing Fabric Loader's and the game's part: it loads the mod named in
// fabric.mod.json, then plays the game by commands typed on standard input, one a line, until "quit".
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class Main {
    private static final Gson GSON = new Gson();
    private static final Minecraft MC = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        loadMod();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+");
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                String answer = run(words, rest);
                if (answer != null) {
                    System.out.println(answer);
                }
            } catch (RuntimeException e) {
                System.out.println("can't read \"" + line.trim() + "\": " + e);
            }
        }
    }

    /** Reads fabric.mod.json, starts each client entrypoint and loads the mod's English lang file. */
    private static void loadMod() throws Exception {
        JsonObject mod = GSON.fromJson(resource("fabric.mod.json"), JsonObject.class);
        // Only client entrypoints written as plain class names start here, whereas Fabric Loader
        // also runs main entrypoints first and accepts object entries and Class::member
        // references.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance())
                    .onInitializeClient();
        }
        String lang = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
        // Only this mod's English file is read, and a missing one stops loading, whereas the game
        // reads the chosen language from every pack and goes on without it.
        Component.LANGUAGE.putAll(GSON.fromJson(resource(lang), new TypeToken<Map<String, String>>() { }.getType()));
        System.out.println("Loaded " + mod.get("name").getAsString() + ". Commands: join, leave, spawn <id> <x> <y> <z>, "
                + "tick [n], press <key>, frame, esc, click <label>, type <text>, drag <x1> <y1> <x2> <y2>, quit");
    }

    private static InputStreamReader resource(String name) {
        InputStream stream = Main.class.getClassLoader().getResourceAsStream(name);
        if (stream == null) {
            throw new IllegalStateException(name + " is not on the classpath");
        }
        return new InputStreamReader(stream, StandardCharsets.UTF_8);
    }

    /** Runs one command; returns the line to answer with, or null. */
    private static String run(String[] words, String rest) {
        Screen screen = MC.gui.screen;
        switch (words[0]) {
            case "" -> { return null; }
            case "join" -> {
                MC.level = new ClientLevel();
                MC.player = new LocalPlayer(0, 0, 0);
                MC.level.addEntity(MC.player);
            }
            case "leave" -> {
                MC.level = null;
                MC.player = null;
            }
            case "spawn" -> {
                EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(words[1]));
                if (type == null) {
                    return "no entity type " + words[1];
                }
                if (MC.level == null) {
                    return "not in a world: join first";
                }
                MC.level.addEntity(new Entity(type, Double.parseDouble(words[2]), Double.parseDouble(words[3]),
                        Double.parseDouble(words[4])));
            }
            case "tick" -> {
                int n = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < n; i++) {
                    // Only END_CLIENT_TICK fires, once per counted tick with no time passing,
                    // whereas the game also fires START_CLIENT_TICK, twenty ticks a second.
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(MC);
                }
            }
            case "press" -> {
                if (rest.length() != 1 || !Character.isLetterOrDigit(rest.charAt(0))) {
                    return "press takes one letter or digit";
                }
                // Letters and digits have their upper-case character code as key code: K is 75.
                int key = Character.toUpperCase(rest.charAt(0));
                if (screen != null) {
                    screen.keyPressed(key);
                } else {
                    MC.options.keyMappings.forEach(mapping -> mapping.keyPressed(key));
                }
            }
            case "frame" -> {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(System.out);
                System.out.println("-- frame --");
                // The HUD is drawn even before joining, whereas the game draws it only while a
                // level is loaded.
                HudElementRegistry.render(graphics, DeltaTracker.ONE);
                if (screen != null) {
                    screen.extractRenderState(graphics, 0, 0, 0);
                }
            }
            case "esc", "click", "type", "drag" -> {
                return screen == null ? "no screen is open" : onScreen(screen, words, rest);
            }
            default -> { return "unknown command: " + words[0]; }
        }
        return null;
    }

    private static String onScreen(Screen screen, String[] words, String rest) {
        switch (words[0]) {
            case "esc" -> screen.onClose();
            case "click" -> {
                if (rest.isEmpty()) {
                    return "click takes a label";
                }
                for (AbstractWidget widget : screen.widgets) {
                    if (widget.getMessage().getString().startsWith(rest)) {
                        widget.onClick();
                        return null;
                    }
                }
                return "no widget labelled " + rest;
            }
            case "type" -> {
                for (AbstractWidget widget : screen.widgets) {
                    if (widget instanceof EditBox box) {
                        box.setValue(rest);
                        return null;
                    }
                }
                return "no text box on this screen";
            }
            default -> {
                double x1 = Double.parseDouble(words[1]), y1 = Double.parseDouble(words[2]);
                double x2 = Double.parseDouble(words[3]), y2 = Double.parseDouble(words[4]);
                // A drag is one press, one move and one release here, whereas the game sends a
                // drag event for each mouse movement.
                screen.mouseClicked(new MouseButtonEvent(x1, y1), false);
                screen.mouseDragged(new MouseButtonEvent(x2, y2), x2 - x1, y2 - y1);
                screen.mouseReleased(new MouseButtonEvent(x2, y2));
            }
        }
        return null;
    }
}
