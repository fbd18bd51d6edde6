// Stand-in for the game's chat colours (no registry serves Minecraft): the ones this mod uses.
package net.minecraft;

/**
 * Chat text colours.
 */
public enum ChatFormatting {
    AQUA, WHITE, YELLOW
}
