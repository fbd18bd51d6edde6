// Stand-in for the singleplayer server (no registry serves Minecraft).
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

/**
 * The server that runs inside the client in singleplayer and for a LAN host.
 */
public class IntegratedServer extends MinecraftServer {
}
