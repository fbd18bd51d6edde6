// Stand-in for the game server (no registry serves Minecraft; no server is rebuilt): its overworld
// and its weather.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.saveddata.WeatherData;

/**
 * A game server with one overworld and the world's weather.
 */
public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this, DimensionType.OVERWORLD);
    private final WeatherData weatherData = new WeatherData();

    public ServerLevel overworld() {
        return overworld;
    }

    public WeatherData getWeatherData() {
        return weatherData;
    }
}
