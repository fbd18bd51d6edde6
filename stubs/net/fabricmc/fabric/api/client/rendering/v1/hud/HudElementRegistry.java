// Stand-in for Fabric API's HUD element registry (no registry serves Fabric API).
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Holds the HUD elements in draw order; the game draws them each frame.
 */
public final class HudElementRegistry {
    private static final List<Map.Entry<Identifier, HudElement>> ELEMENTS = new ArrayList<>();

    private HudElementRegistry() {
    }

    /** Puts the element first in the draw order, under every element added later. */
    public static void addFirst(Identifier id, HudElement element) {
        ELEMENTS.add(0, Map.entry(id, element));
    }

    /** Host side: draws every element in order. */
    public static void extractAll(GuiGraphicsExtractor graphics, float tickDelta) {
        ELEMENTS.forEach(e -> e.getValue().extractRenderState(graphics, tickDelta));
    }

    @FunctionalInterface
    public interface HudElement {
        void extractRenderState(GuiGraphicsExtractor graphics, float tickDelta);
    }
}
