// Stand-in for the game's chat text (no registry serves Minecraft): literal and translated text.
package net.minecraft.network.chat;

/**
 * A piece of text shown in the GUI or the chat.
 */
public interface Component {
    /** The text as the player reads it, with translation keys resolved. */
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, null);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** Text from the language files; each %s takes the next argument. */
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback) {
        return new MutableComponent(key, fallback, new Object[0]);
    }
}
