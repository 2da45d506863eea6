package net.zallera;

import com.mojang.blaze3d.platform.InputConstants;

import net.zallera.config.ConfigManager;
import net.zallera.config.ConfigScreen;
import net.zallera.counter.EntityScanner;
import net.zallera.hud.EntityCounterHud;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

/**
 * The entry point of our mod on the CLIENT side. Loads the config and registers:
 *   - the scanning logic (runs on a timer)
 *   - the HUD rendering function (runs every HUD frame)
 *   - the keyboard key to open the settings screen
 *
 * We use HudElementRegistry to draw the HUD as its own element, placed just before the chat.
 */
@Environment(EnvType.CLIENT)
public class EntityCounterClient implements ClientModInitializer {

    /** The keyboard key that opens our settings screen. */
    private static KeyMapping openConfigKey;

    /**
     * A dedicated "category" that groups our keybinding in Options → Controls.
     */
    private static final KeyMapping.Category KEY_CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("entitycounter", "general"));

    /**
     * Settings are loaded before any callback is registered. The key handler below, and the
     * settings screen it opens, therefore only ever see loaded values in ConfigManager.CONFIG.
     */
    @Override
    public void onInitializeClient() {
		// 1. Load the saved settings.
        ConfigManager.load();

		// 2. Start the scanning logic: it tries to run every tick (ClientTickEvents.END_CLIENT_TICK), but only works every "scanIntervalTicks" ticks.
        ClientTickEvents.END_CLIENT_TICK.register(EntityScanner::onEndTick);

        // 3. Register the HUD drawing function: Fabric calls this automatically every frame.
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath("entitycounter", "entity_counter_hud"),
                EntityCounterHud::render);

        // 4. Register the key that opens the settings screen (default: 'K', rebindable).
        openConfigKey = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.entitycounter.open_config",          // Unique id: the real label comes from the language file.
                        InputConstants.Type.KEYSYM,      // The key corresponds to a keyboard key.
                        InputConstants.KEY_K,            // Default key: 'K'.
                        KEY_CATEGORY));

        // 5. Each game tick, check if our key was pressed: if yes, open our settings screen.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // consumeClick takes one queued press per call. Looping drains every press from this
            // tick, so extra presses are not left queued to reopen the screen on later ticks.
            while (openConfigKey.consumeClick()) {
                // A null parent makes onClose go straight back to the game instead of to another
                // screen.
                client.gui.setScreen(new ConfigScreen(null));
            }
        });
    }
}
