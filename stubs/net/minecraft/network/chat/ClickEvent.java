// Stand-in for the game's chat click action (no registry serves Minecraft).
package net.minecraft.network.chat;

import java.net.URI;

/**
 * What clicking a piece of chat text does.
 */
public interface ClickEvent {
    /** Opens the link in the browser. */
    record OpenUrl(URI uri) implements ClickEvent {
    }
}
