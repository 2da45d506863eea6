package net.zallera.config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.zallera.hud.AppearanceScreen;
import net.zallera.hud.HudEditScreen;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.controls.ControlsScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;

/**
 * The in-game "Entity Counter Settings" screen.
 *
 * Opened with the configurable key (default 'K'). From here you can:
 *  - swap the HUD corner position or move the HUD freely,
 *  - toggle the HUD on/off,
 *  - enable/disable each entity type (paged, searchable),
 *  - jump to the Appearance (theme/opacity/roundness) screen,
 *  - rebind the menu-opening key itself.
 *
 * Changes are written to the config file with "Save & Close",
 * and the entity list keeps your last search term between openings.
 */
@Environment(EnvType.CLIENT)
public class ConfigScreen extends Screen {

    // How many entity toggles we show per page (2 columns x N rows).
    private static final int ENTRIES_PER_PAGE = 8;
    private static final int COLUMNS = 2;

    /** The screen to return to when we close (usually null, meaning "back to the game"). */
    private final Screen parent;

    // The full, sorted list of all entity types and the currently-filtered subset.
    private List<EntityType<?>> allTypes;
    private List<EntityType<?>> filteredTypes;

    private int page = 0;
    // Entity-toggle buttons currently on screen (so we can remove/rebuild them when filtering/paging).
    private final List<Button> entryButtons = new ArrayList<>();

    private EditBox searchField;

    public ConfigScreen(Screen parent) {
        super(Component.literal("Entity Counter Settings"));
        this.parent = parent;
    }

    /**
     * This runs again whenever the screen is resized or shown again after a child screen. Widgets
     * are rebuilt from scratch; the search box keeps what was typed, so page still fits the list.
     * Only the first opening starts from lastSearchQuery.
     */
    @Override
    protected void init() {
        // Gather every registered entity type, sorted by their readable name.
        allTypes = StreamSupport.stream(BuiltInRegistries.ENTITY_TYPE.spliterator(), false)
                .sorted(Comparator.comparing(t -> t.getDescription().getString()))
                .collect(Collectors.toList());
        filteredTypes = new ArrayList<>(allTypes);

        int centerX = this.width / 2;

        // ---- SEARCH BOX: filters the entity list so you can find one by name. -----
        String query = searchField != null ? searchField.getValue()
                : ConfigManager.CONFIG.lastSearchQuery == null ? "" : ConfigManager.CONFIG.lastSearchQuery;
        searchField = new EditBox(this.font, centerX - 150, 34, 300, 20, Component.literal("Search"));
        searchField.setHint(Component.literal("Search entities... (e.g. \"zombie\")"));
        searchField.setValue(query);
        searchField.setResponder(this::onSearchChanged);
        addRenderableWidget(searchField);

        // The responder is attached after setValue, so the query does not trigger it. The
        // filter must be applied by hand before the entry buttons are built.
        applyFilter(searchField.getValue());

        int bottomY = this.height - 84; // a bit above the bottom row to leave room for "Page x/y"
        int buttonY  = this.height - 58;
        int navY     = this.height - 30;

        addRenderableWidget(Button.builder(Component.literal("Appearance (Colors / Fade / Roundness)..."),
                        b -> minecraft.gui.setScreen(new AppearanceScreen(this)))
                .bounds(centerX - 150, bottomY, 300, 20)
                .build());

        ModConfig cfg = ConfigManager.CONFIG;

        // Edits here and on the toggles go straight into ConfigManager.CONFIG. Only Save & Close
        // writes them to the file; Esc keeps them in memory without saving.
        addRenderableWidget(CycleButton.builder((HudPosition pos) -> Component.literal("Anchor: " + prettyName(pos)), cfg.hudPosition)
                .withValues(HudPosition.values())
                .create(centerX - 305, buttonY, 145, 20, Component.literal("HUD Position"),
                        (btn, value) -> {
                            ConfigManager.CONFIG.hudPosition = value;
                            ConfigManager.CONFIG.freePosition = false; // picking a corner exits "free" mode
                        }));

        addRenderableWidget(Button.builder(Component.literal("Move HUD..."),
                        b -> openHudEditScreen())
                .bounds(centerX - 152, buttonY, 145, 20)
                .build());

        addRenderableWidget(CycleButton.builder((Boolean on) -> Component.literal("HUD Enabled: " + (on ? "ON" : "OFF")), cfg.hudEnabled)
                .withValues(true, false)
                .create(centerX + 5, buttonY, 145, 20, Component.literal("HUD Enabled"),
                        (btn, value) -> ConfigManager.CONFIG.hudEnabled = value));

        addRenderableWidget(Button.builder(Component.literal("Rebind Open-Menu Key..."),
                        b -> minecraft.gui.setScreen(new ControlsScreen(this, minecraft.options)))   // Vanilla "Controls" screen
                .bounds(centerX + 158, buttonY, 148, 20)
                .build());

        // ---- BOTTOM ROW: paging buttons (prev/next) + Save & Close -----------------------
        addRenderableWidget(Button.builder(Component.literal("< Prev"), b -> {
                    if (page > 0) { page--; buildEntryButtonsForCurrentPage(); }
                })
                .bounds(centerX - 152, navY, 70, 20)
                .build());
        addRenderableWidget(Button.builder(Component.literal("Next >"), b -> {
                    // Page only advances if the next page has at least one entry. With 17 matches
                    // on page 1, 2 * 8 = 16 < 17, so page 2 shows index 16 alone. With 16 matches
                    // it stays on page 1.
                    if ((page + 1) * ENTRIES_PER_PAGE < filteredTypes.size()) { page++; buildEntryButtonsForCurrentPage(); }
                })
                .bounds(centerX - 76, navY, 70, 20)
                .build());
        addRenderableWidget(Button.builder(Component.literal("Save & Close"), b -> {
                    // The query is stored only here, so Esc or another close path leaves the saved
                    // query unchanged.
                    ConfigManager.CONFIG.lastSearchQuery = searchField.getValue();
                    ConfigManager.save();
                    onClose();
                })
                .bounds(centerX + 2, navY, 150, 20)
                .build());

        buildEntryButtonsForCurrentPage();
    }

    private void openHudEditScreen() {
        // Moving the HUD by hand means it is no longer anchored to a corner.
        ConfigManager.CONFIG.freePosition = true;
        minecraft.gui.setScreen(new HudEditScreen(this));
    }

    private void onSearchChanged(String query) {
        applyFilter(query);
        // The old page may lie past the end of the new, shorter list, so paging restarts at the
        // first page.
        page = 0;
        buildEntryButtonsForCurrentPage();
    }

    /** Rebuild filteredTypes from allTypes using a (case-insensitive) search query. */
    private void applyFilter(String query) {
        String q = query == null ? "" : query.trim().toLowerCase();
        if (q.isEmpty()) {
            filteredTypes = new ArrayList<>(allTypes);
        } else {
            // A match on either the display name or the registry id counts, so an id fragment such
            // as "minecraft:item" also finds entries.
            filteredTypes = allTypes.stream()
                    .filter(t -> t.getDescription().getString().toLowerCase().contains(q)
                            || BuiltInRegistries.ENTITY_TYPE.getKey(t).toString().toLowerCase().contains(q))
                    .collect(Collectors.toList());
        }
    }

    private void buildEntryButtonsForCurrentPage() {
        // Remove the previous page's buttons.
        for (Button b : entryButtons) {
            removeWidget(b);
        }
        entryButtons.clear();

        int start = page * ENTRIES_PER_PAGE;
        // end is clamped to the list size. For 20 matches on page 2, start = 16 and end = 20. An
        // empty list gives start = end = 0, so no buttons are made.
        int end   = Math.min(start + ENTRIES_PER_PAGE, filteredTypes.size());

        int colWidth = 220;
        int rowHeight = 22;
        // Two 220-pixel columns plus the 8-pixel gap span 448 pixels. This start puts them from
        // center - 224 to center + 224.
        int startX = this.width / 2 - (colWidth * COLUMNS) / 2 - 4;
        int startY = 62; // leaves room for the search box above

        for (int i = start; i < end; i++) {
            EntityType<?> type = filteredTypes.get(i);
            int indexOnPage = i - start;
            // Entries fill row by row, so indices 0 and 1 share row 0 and 8 entries make 4 rows.
            int col = indexOnPage % COLUMNS;
            int row = indexOnPage / COLUMNS;
            int x = startX + col * (colWidth + 8);
            int y = startY + row * rowHeight;

            Button b = Button.builder(labelFor(type), btn -> {
                        toggleEntity(type);
                        // Update this same button's label instead of rebuilding the whole page.
                        btn.setMessage(labelFor(type));
                    })
                    .bounds(x, y, colWidth, 20)
                    .build();
            entryButtons.add(b);
            addRenderableWidget(b);
        }
    }

    private void toggleEntity(EntityType<?> type) {
        // The registry id string is the key stored in disabledEntities. labelFor must build it the
        // same way, or labels and toggles disagree.
        String id = BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
        ModConfig cfg = ConfigManager.CONFIG;
        if (cfg.disabledEntities.contains(id)) {
            cfg.disabledEntities.remove(id);   // currently off -> turn on
        } else {
            cfg.disabledEntities.add(id);      // currently on -> turn off
        }
    }

    /** Label for a toggle button: the entity name with an [ON]/[OFF] prefix. */
    private Component labelFor(EntityType<?> type) {
        String id = BuiltInRegistries.ENTITY_TYPE.getKey(type).toString();
        boolean enabled = !ConfigManager.CONFIG.disabledEntities.contains(id);
        String prefix = enabled ? "[ON] " : "[OFF] ";
        return Component.literal(prefix + type.getDescription().getString());
    }

    private String prettyName(HudPosition pos) {
        return switch (pos) {
            case TOP_LEFT -> "Top-Left";
            case TOP_RIGHT -> "Top-Right";
            case BOTTOM_LEFT -> "Bottom-Left";
            case BOTTOM_RIGHT -> "Bottom-Right";
        };
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        // Title at the top.
        String titleText = this.title.getString();
        graphics.text(this.font, titleText, this.width / 2 - this.font.width(titleText) / 2, 12, 0xFFFFFFFF, true);

        // Small page indicator above the nav buttons.
        int totalPages = Math.max(1, (int) Math.ceil(filteredTypes.size() / (double) ENTRIES_PER_PAGE));
        String pageText = "Page " + (page + 1) + " / " + totalPages
                + (filteredTypes.isEmpty() ? "  (no matches)" : "");
        graphics.text(this.font, pageText, this.width / 2 - this.font.width(pageText) / 2, this.height - 100,
                0xFFAAAAAA, true);
    }

    @Override
    public void onClose() {
        // Closing does not save; it only returns to the parent screen.
        minecraft.gui.setScreen(parent);
    }
}
