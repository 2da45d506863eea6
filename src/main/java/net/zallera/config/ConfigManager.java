package net.zallera.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Keeps the settings in config/entitycounter.json, written with Gson so a player can read and edit it.
 *
 * CONFIG is the live settings object that every part of the mod reads and writes. It only reaches
 * the file when save() is called.
 */
@Environment(EnvType.CLIENT)
public final class ConfigManager {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /** The live settings. load() replaces it; everything else edits it in place. */
    public static ModConfig CONFIG = new ModConfig();

    private ConfigManager() {
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("entitycounter.json");
    }

    /**
     * Reads the file into CONFIG. Fields the file lacks keep their ModConfig defaults, and a file
     * that can't be read or parsed leaves the defaults in place instead of stopping the game's start.
     */
    public static void load() {
        CONFIG = new ModConfig();
        Path file = file();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                // An empty file parses to null.
                if (loaded != null) {
                    CONFIG = loaded;
                }
            } catch (IOException | JsonParseException e) {
                System.err.println("[entitycounter] Could not read " + file + ", using the defaults: " + e);
            }
        }

        // First launch: the defaults are the ModConfig field values, already in place. Marking them
        // applied and saving makes the file exist from now on, and this never runs again, so a value
        // the player changes later is not overwritten on a later start.
        if (!CONFIG.defaultsInitialized) {
            CONFIG.defaultsInitialized = true;
            save();
        }
    }

    /** Writes CONFIG to the file, making the config folder if needed. */
    public static void save() {
        Path file = file();
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(CONFIG));
        } catch (IOException e) {
            System.err.println("[entitycounter] Could not save " + file + ": " + e);
        }
    }
}
