// Stand-in for the game's namespaced identifier (no registry serves Minecraft).
package net.minecraft.resources;

/**
 * A namespace and a path, as in "weather_forecast:keys".
 */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }
}
