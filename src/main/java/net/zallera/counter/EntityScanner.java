package net.zallera.counter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.zallera.config.ConfigManager;
import net.zallera.config.ModConfig;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.AABB;

/**
 * Scans entities within a configurable radius around the player and maintains a map
 * of {@link EntityType} to count. The scan runs from {@link #onEndTick(Minecraft)}
 * and the latest result is exposed through {@link #getCounts()} for the HUD renderer.
 */
@Environment(EnvType.CLIENT)
public final class EntityScanner {

    /** Latest snapshot computed by the end-of-tick scan. Never null. */
    private static volatile Map<EntityType<?>, Integer> latestCounts = Collections.emptyMap();

    /** Counter used to throttle how often the scan actually runs. */
    private static int tickCounter = 0;

    private EntityScanner() {
    }

    /**
     * Runs every end-of-tick on the client thread. Builds a fresh map of counts using
     * a single pass over the nearby entity list.
     */
    public static void onEndTick(Minecraft client) {
        // Runs on every tick spent outside a world, so the HUD never shows counts from the
        // previous world.
        if (client.level == null || client.player == null) {
            // Clear stale data when we leave the world so the HUD hides itself.
            latestCounts = Collections.emptyMap();
            return;
        }

        ModConfig cfg = ConfigManager.CONFIG;
        // The counter is not reset when leaving a world. It only sets the scan cadence and never
        // resets it.
        tickCounter++;
        // Treats zero or negative configured intervals as 1, meaning a scan every tick. Without
        // this floor, an interval of 0 would throw on the modulo.
        int interval = Math.max(1, cfg.scanIntervalTicks);
        if (tickCounter % interval != 0) {
            // Skip this tick - we only scan every Nth time.
            return;
        }

        // Grows the player's box by the radius on every side. For example, a radius of 16 scans
        // the player's width plus 32 blocks along each horizontal axis.
        AABB scanBox = client.player.getBoundingBox().inflate(cfg.scanRadius);
        Map<EntityType<?>, Integer> counts = new HashMap<>();

        // Passing null excludes no entity, so the local player is counted too.
        for (Entity entity : client.level.getEntities((Entity) null, scanBox)) {
            EntityType<?> type = entity.getType();
            Identifier typeId = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            // Entries are matched against the full namespaced id string, such as namespace:path,
            // not the display name.
            if (cfg.disabledEntities.contains(typeId.toString())) {
                continue;
            }
            // The first occurrence stores 1, and later ones add 1.
            counts.merge(type, 1, Integer::sum);
        }

        // Swap in the finished snapshot atomically so the HUD render can read safely.
        latestCounts = counts;
    }

    /** @return the latest computed counts map (never null, may be empty). */
    public static Map<EntityType<?>, Integer> getCounts() {
        // The map returned here is never modified afterwards, because each scan publishes a new
        // map. Readers can keep the reference for a whole frame.
        return latestCounts;
    }
}
