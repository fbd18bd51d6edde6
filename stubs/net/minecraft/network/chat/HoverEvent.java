// Stand-in for the game's chat hover action (no registry serves Minecraft).
package net.minecraft.network.chat;

/**
 * What hovering over a piece of chat text shows.
 */
public interface HoverEvent {
    /** Shows a text tooltip. */
    record ShowText(Component value) implements HoverEvent {
    }
}
