// Stand-in for the game client (no registry serves Minecraft; the game is not rebuilt): the world,
// player and GUI the mod reads, and host-side calls to join, tick and draw a frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.saveddata.WeatherData;

/**
 * The game client: one window of 480 x 270 GUI pixels.
 */
public class Minecraft {
    private static Minecraft instance;
    public ClientLevel level;
    public LocalPlayer player;
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    private final Window window = new Window(480, 270);
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();
    private IntegratedServer singleplayerServer;

    public static synchronized Minecraft getInstance() {
        if (instance == null)
            instance = new Minecraft();
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }

    /** The integrated server in singleplayer or as LAN host, null in multiplayer. */
    public IntegratedServer getSingleplayerServer() {
        return singleplayerServer;
    }

    /** Host side: joins a world; server is null in multiplayer, player null while not yet spawned. */
    public void join(ClientLevel level, LocalPlayer player, IntegratedServer server) {
        this.level = level;
        this.player = player;
        this.singleplayerServer = server;
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, this);
    }

    /** Host side: leaves the world. */
    public void leave() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(null, this);
        level = null;
        player = null;
        singleplayerServer = null;
    }

    /** Host side: one client tick. The integrated server's weather reaches the client level first. */
    public void tick() {
        if (level != null && singleplayerServer != null) {
            WeatherData weather = singleplayerServer.getWeatherData();
            level.setRaining(weather.isRaining());
            level.setThundering(weather.isThundering());
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host side: one frame, the HUD elements in order and then the open screen. */
    public GuiGraphicsExtractor frame(int mouseX, int mouseY) {
        GuiGraphicsExtractor g = new GuiGraphicsExtractor();
        HudElementRegistry.extractAll(g, 0f);
        if (gui.screen() != null)
            gui.screen().extractRenderState(g, mouseX, mouseY, 0f);
        return g;
    }
}
