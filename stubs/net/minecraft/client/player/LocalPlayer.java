// Stand-in for the game's local player (no registry serves Minecraft): only its chat.
package net.minecraft.client.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * The player on this client.
 */
public class LocalPlayer {
    /** The chat lines this player has been shown. */
    public final List<Component> chat = new ArrayList<>();

    public void sendSystemMessage(Component message) {
        chat.add(message);
    }
}
