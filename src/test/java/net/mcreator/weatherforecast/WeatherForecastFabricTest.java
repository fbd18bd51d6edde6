package net.mcreator.weatherforecast;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.server.IntegratedServer;

class WeatherForecastFabricTest {
    @BeforeEach
    void restart() throws Exception {
        Host.restart(null);
    }

    @Test
    void startedModShowsRainAndTimeUntilChange() {
        IntegratedServer server = Host.singleplayer();
        server.getWeatherData().setRaining(true);
        server.getWeatherData().setRainTime(1300);
        Host.MC.tick();
        String hud = Host.frame();
        assertTrue(hud.contains(" #ff55aaff Rain\n"), hud);
        assertTrue(hud.contains(" next change in 1min"), hud);
    }
}
