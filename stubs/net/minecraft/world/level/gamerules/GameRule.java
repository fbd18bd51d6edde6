// Stand-in for a game rule (no registry serves Minecraft).
package net.minecraft.world.level.gamerules;

/**
 * A named rule with its default value.
 */
public record GameRule<T>(String id, T defaultValue) {
    @SuppressWarnings("unchecked")
    Class<T> type() {
        return (Class<T>) defaultValue.getClass();
    }
}
