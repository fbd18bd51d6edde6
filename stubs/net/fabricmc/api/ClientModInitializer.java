// Stand-in for Fabric Loader's client entrypoint type (no registry serves Fabric Loader).
package net.fabricmc.api;

/**
 * A mod's client entrypoint, named under "client" in its fabric.mod.json.
 */
@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
