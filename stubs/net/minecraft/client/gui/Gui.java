// Stand-in for the game's GUI (no registry serves Minecraft): the open screen and the F1 state.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * The in-game GUI: the HUD and the screen open over it.
 */
public class Gui {
    public final Hud hud = new Hud();
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Opens the screen at the GUI-scaled window size; null closes the open one. */
    public void setScreen(Screen screen) {
        if (screen != null)
            screen.init(minecraft, minecraft.getWindow().getGuiScaledWidth(), minecraft.getWindow().getGuiScaledHeight());
        this.screen = screen;
    }

    /**
     * The HUD, which F1 hides.
     */
    public static class Hud {
        private boolean hidden;

        public boolean isHidden() {
            return hidden;
        }

        /** Host side: the player presses F1. */
        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }
    }
}
