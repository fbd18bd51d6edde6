// Stand-in for the game's mouse button event (no registry serves Minecraft).
package net.minecraft.client.input;

/**
 * A mouse button at a point in GUI-scaled pixels; button 0 is the left one.
 */
public record MouseButtonEvent(double x, double y, int button) {
}
