// Stand-in for the game's widget tooltip (no registry serves Minecraft).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Text shown when the pointer rests on a widget.
 */
public record Tooltip(Component message) {
    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }
}
