// Stand-in for Fabric API's HUD element registry: keeps the HUD elements in drawing order.
// The game's own elements (here only the chat) draw nothing in the stand-in.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.CHAT));
    private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((graphics, delta) -> { }));

    public interface HudElement {
        void render(GuiGraphicsExtractor graphics, DeltaTracker delta);
    }

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        int index = IDS.indexOf(before);
        IDS.add(index, id);
        ELEMENTS.add(index, element);
    }

    /** Draws every element, in order. */
    public static void render(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        ELEMENTS.forEach(e -> e.render(graphics, delta));
    }
}
