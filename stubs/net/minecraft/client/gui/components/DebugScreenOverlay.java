// Stand-in for the game's debug screen (F3) (no registry serves Minecraft): only whether it shows.
package net.minecraft.client.gui.components;

/**
 * The F3 debug overlay.
 */
public class DebugScreenOverlay {
    private boolean shown;

    public boolean showDebugScreen() {
        return shown;
    }

    /** Host side: the player presses F3. */
    public void toggleOverlay() {
        shown = !shown;
    }
}
