// Stand-in for the game's key mapping (no registry serves Minecraft): counts the presses of its key.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.resources.Identifier;

/**
 * A named key binding. Each press of its key queues one click until consumed.
 */
public class KeyMapping {
    /** The game's key list, which registered mappings join. */
    public static final List<KeyMapping> ALL = new ArrayList<>();
    private int key;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int key, Category category) {
        this.key = key;
    }

    /** Takes one queued press, if there is one. */
    public boolean consumeClick() {
        if (clickCount == 0)
            return false;
        clickCount--;
        return true;
    }

    /** Host side: the player binds the mapping to a key; -1 leaves it unbound. */
    public void setKey(int key) {
        this.key = key;
    }

    /** Host side: a press of the key clicks every mapping bound to it. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL)
            if (key != -1 && mapping.key == key)
                mapping.clickCount++;
    }

    /**
     * The group a key mapping is listed under in the controls screen.
     */
    public record Category(Identifier id) {
        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
