/*
 * Checks the weather kind, accuracy and tick window that WeatherInfo.current and
 * WeatherReader.read report, and the HUD text built from them. In singleplayer the server's timers
 * are read without a tick and reported as exact, while the game rule that stops weather is
 * expected to show as locked. In multiplayer the timers are unseen, so the tests feed weather
 * changes across client ticks and expect an upper bound, an estimate or unknown. The helpers print
 * each result as "kind accuracy min-max", so every case is one string compare.
 */
package net.mcreator.weatherforecast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.WeatherData;

class WeatherInfoTest {
    @BeforeEach
    void restart() throws Exception {
        Host.restart(null);
    }

    /**
     * A result with no kind prints as "null".
     */
    private static String current() {
        WeatherInfo.Result r = WeatherInfo.current();
        return r.kind + " " + r.accuracy + " " + r.minTicks + "-" + r.maxTicks;
    }

    private static String read(ServerLevel level) {
        WeatherReader.Result r = WeatherReader.read(level);
        return r.kind + " " + r.accuracy + " " + r.minTicks + "-" + r.maxTicks;
    }

    /**
     * Each tick is one weather sample for the multiplayer case.
     */
    private static void ticks(int n) {
        for (int i = 0; i < n; i++)
            Host.MC.tick();
    }

    @Test
    void singleplayerReadsTheServerTimers() {
        IntegratedServer server = Host.singleplayer();
        WeatherData weather = server.getWeatherData();
        // A clear timer of 1199 is expected to report 1200, one tick more than the timer; the
        // reader does the same with 99 below.
        weather.setClearWeatherTime(1199);
        assertEquals("CLEAR EXACT 1200-1200", current());
        weather.setClearWeatherTime(0);
        weather.setRaining(true);
        weather.setThundering(true);
        weather.setRainTime(2000);
        weather.setThunderTime(500);
        // Raining with rain at 2000 and thunder at 500, the thunder timer ends first and sets the
        // window.
        assertEquals("THUNDER EXACT 500-500", current());
        server.overworld().getGameRules().set(GameRules.ADVANCE_WEATHER, false);
        Host.MC.tick();
        assertTrue(Host.frame().contains(" weather locked"));
        server.overworld().getGameRules().set(GameRules.ADVANCE_WEATHER, true);
        weather.setRaining(false);
        weather.setRainTime(0);
        // Clear with both timers at zero is expected to give 0 to 180000 ticks, the 150 minutes
        // shown later as "under 150min".
        assertEquals("CLEAR UPPER_BOUND 0-180000", current());
        // A level without a sky is expected to give no kind and an unknown window, even with a
        // server present.
        Host.MC.level = new ClientLevel(DimensionType.NETHER);
        assertEquals("null UNKNOWN 0-0", current());
    }

    @Test
    void timeTextShowsSecondsUnderAMinuteAndWhenAskedFor() {
        WeatherData weather = Host.singleplayer().getWeatherData();
        // 1199 ticks is 59.95 seconds, shown as 59s because it is under a minute; 1300 is 65
        // seconds, shown as 1m5s only because seconds are switched on.
        weather.setRainTime(1199);
        assertTrue(Host.frame().contains(" next rain in 59s"));
        weather.setRainTime(1300);
        WeatherForecast.Config.showSeconds = true;
        assertTrue(Host.frame().contains(" next rain in 1m5s"));
    }

    @Test
    void firstSampleGivesAnUpperBoundAndASeenRainStartAnEstimate() {
        ClientLevel level = Host.multiplayer();
        // Before any tick there is no sample, so nothing is known.
        assertEquals("null UNKNOWN 0-0", current());
        Host.MC.tick();
        assertTrue(Host.frame().contains(" next rain in under 150min"));
        level.setRaining(true);
        Host.MC.tick();
        // The window is 12000 ticks wide; 11980 and 23980 ticks are 9.98 and 19.98 minutes, shown
        // cut down to 9min and 19min.
        assertEquals("RAIN ESTIMATE 11980-23980", current());
        assertTrue(Host.frame().contains(" next change in ~9min-19min"));
    }

    @Test
    void thunderTakesTheSoonerOfItsOwnAndTheRainWindow() {
        ClientLevel level = Host.multiplayer();
        Host.MC.tick();
        level.setRaining(true);
        Host.MC.tick();
        level.setThundering(true);
        Host.MC.tick();
        // The start of thunder is expected to give thunder's own window of 3510 to 15510.
        assertEquals("THUNDER ESTIMATE 3510-15510", current());
        level.setThundering(false);
        ticks(9000);
        level.setThundering(true);
        Host.MC.tick();
        // The rain window counts down one per tick from 11980-23980; 9001 ticks after the first
        // thunder sample it is 2978-14978, sooner than thunder's fresh 3510-15510, so it wins.
        assertEquals("THUNDER ESTIMATE 2978-14978", current());
    }

    @Test
    void expiredWindowOrSkylessDimensionIsUnknown() {
        Host.multiplayer().setRaining(true);
        // After 24001 ticks of unchanged rain no window is expected to remain, though the kind
        // stays rain.
        ticks(24001);
        assertEquals("RAIN UNKNOWN 0-0", current());
        Host.MC.level = new ClientLevel(DimensionType.NETHER);
        Host.MC.tick();
        assertEquals("null UNKNOWN 0-0", current());
        // The unknown state is drawn in grey as "Unknown".
        assertTrue(Host.frame().contains(" #ffaaaaaa Unknown\n"));
    }

    @Test
    void readerReadsTheOverworldWeather() {
        IntegratedServer server = new IntegratedServer();
        // A nether level on an unjoined server: the reader is expected to report the overworld
        // timers regardless.
        ServerLevel nether = new ServerLevel(server, DimensionType.NETHER);
        WeatherData weather = server.getWeatherData();
        // Clear with all timers at zero gives unknown here, where WeatherInfo.current gave an
        // upper bound for the same state.
        assertEquals("CLEAR UNKNOWN 0-0", read(nether));
        weather.setRainTime(500);
        assertEquals("CLEAR EXACT 500-500", read(nether));
        // A set clear timer of 99 takes over from the rain timer of 500.
        weather.setClearWeatherTime(99);
        assertEquals("CLEAR EXACT 100-100", read(nether));
        weather.setClearWeatherTime(0);
        weather.setRaining(true);
        weather.setRainTime(1200);
        // Raining but not thundering, the thunder timer of 300 is below the rain timer of 1200, so
        // 300 is reported.
        weather.setThunderTime(300);
        assertEquals("RAIN EXACT 300-300", read(nether));
        weather.setRainTime(0);
        weather.setThunderTime(0);
        assertEquals("RAIN UNKNOWN 0-0", read(nether));
        // With both timers at zero and weather stopped by the game rule, the result is expected to
        // be locked.
        server.overworld().getGameRules().set(GameRules.ADVANCE_WEATHER, false);
        assertEquals("RAIN LOCKED 0-0", read(nether));
    }
}
