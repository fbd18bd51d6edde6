// Stand-in for the game's input constants (no registry serves Minecraft): the key codes and types this mod uses.
package com.mojang.blaze3d.platform;

/**
 * GLFW key codes and key types.
 */
public final class InputConstants {
    public static final int KEY_H = 72;
    /** Used by the example to bind the open-config key. */
    public static final int KEY_O = 79;

    private InputConstants() {
    }

    /**
     * Kind of input a key mapping listens to.
     */
    public enum Type {
        KEYSYM
    }
}
