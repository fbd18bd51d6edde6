package net.mcreator.weatherforecast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * Plays the game's part for the tests: starts the mod through its client entrypoint once per JVM.
 */
final class Host {
    static final Minecraft MC = Minecraft.getInstance();
    static final Path SETTINGS = FabricLoader.getInstance().getConfigDir().resolve("weather_forecast/settings.json");
    private static boolean started;

    private Host() {
    }

    /**
     * As a restart of the game with the given settings.json (null: none): out of any world, no
     * screen open, defaults in memory, then the settings loaded at start.
     */
    static void restart(String settings) throws Exception {
        MC.leave();
        MC.gui.setScreen(null);
        Files.deleteIfExists(SETTINGS);
        if (settings != null) {
            Files.createDirectories(SETTINGS.getParent());
            Files.writeString(SETTINGS, settings);
        }
        WeatherForecast.Config.enabled = true;
        WeatherForecast.Config.anchorX = 0.005;
        WeatherForecast.Config.anchorY = 0.010;
        WeatherForecast.Config.scale = 1.0f;
        WeatherForecast.Config.background = true;
        WeatherForecast.Config.opacity = 0.6901961f;
        WeatherForecast.Config.showSeconds = false;
        State.supportMessageShown = false;
        Field loaded = State.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(null, false);
        if (started) {
            State.init();
        } else {
            FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                    .forEach(ClientModInitializer::onInitializeClient);
            started = true;
        }
    }

    /** Joins a singleplayer world with a player and returns its server, to set the weather on. */
    static IntegratedServer singleplayer() {
        IntegratedServer server = new IntegratedServer();
        MC.join(new ClientLevel(DimensionType.OVERWORLD), new LocalPlayer(), server);
        return server;
    }

    /** Joins a multiplayer world with a player and returns its level, to set the weather on. */
    static ClientLevel multiplayer() {
        ClientLevel level = new ClientLevel(DimensionType.OVERWORLD);
        MC.join(level, new LocalPlayer(), null);
        return level;
    }

    /** One frame's draw record. */
    static String frame() {
        return MC.frame(0, 0).toString();
    }

    static JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(SETTINGS)).getAsJsonObject();
    }
}
