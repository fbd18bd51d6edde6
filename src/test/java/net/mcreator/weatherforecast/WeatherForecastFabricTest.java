/*
 * Tests the mod as started through its client entrypoint: the weather line and timer on the HUD,
 * when the HUD draws nothing, the toggle and open-config keys, reading settings.json, the one-time
 * support chat line, and starting the estimate over on a new join. Each test begins from a restart
 * with no settings file and no world joined. Weather comes either from a singleplayer server,
 * which each Minecraft.tick copies into the client level before the end-of-tick listeners run, or
 * is set directly on a multiplayer level.
 */
package net.mcreator.weatherforecast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.world.level.dimension.DimensionType;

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
        // The tick copies the server's rain into the client level before the frame is drawn.
        Host.MC.tick();
        String hud = Host.frame();
        assertTrue(hud.contains(" #ff55aaff Rain\n"), hud);
        // 1300 ticks is 65 seconds, and with seconds off by default the text is expected to read
        // 1min.
        assertTrue(hud.contains(" next change in 1min"), hud);
    }

    @Test
    void hudDrawsNothingWhenOffHiddenDebugOrOutsideAWorld() {
        // Right after the restart no world is joined, so the frame is expected to be empty.
        assertEquals("", Host.frame());
        Host.singleplayer();
        Host.MC.tick();
        assertNotEquals("", Host.frame());
        WeatherForecast.Config.enabled = false;
        // No tick between the flip and the frame, so the HUD is expected to read the setting when
        // drawing.
        assertEquals("", Host.frame());
        WeatherForecast.Config.enabled = true;
        Host.MC.gui.hud.setHidden(true);
        assertEquals("", Host.frame());
        Host.MC.gui.hud.setHidden(false);
        // Minecraft is one instance for the whole JVM and the restart resets neither the hidden
        // HUD nor the debug overlay, so each is switched back for later tests.
        Host.MC.getDebugOverlay().toggleOverlay();
        assertEquals("", Host.frame());
        Host.MC.getDebugOverlay().toggleOverlay();
    }

    @Test
    void toggleKeyFlipsDisplayAndSavesOnEachPress() throws Exception {
        // Two presses before one tick are expected to flip the setting twice, leaving it on; a
        // third press then turns it off and saves.
        KeyMapping.click(InputConstants.KEY_H);
        KeyMapping.click(InputConstants.KEY_H);
        Host.MC.tick();
        assertTrue(WeatherForecast.Config.enabled);
        KeyMapping.click(InputConstants.KEY_H);
        Host.MC.tick();
        assertFalse(WeatherForecast.Config.enabled);
        assertFalse(Host.saved().get("enabled").getAsBoolean());
    }

    @Test
    void openConfigKeyOpensScreenOnlyWhenNoneIsOpen() {
        // KeyMapping.click only counts mappings bound to the pressed key, so the mapping is bound
        // to O first.
        WeatherForecastFabric.openConfigKey.setKey(InputConstants.KEY_O);
        KeyMapping.click(InputConstants.KEY_O);
        Host.MC.tick();
        assertInstanceOf(WeatherForecast.ConfigScreen.class, Host.MC.gui.screen());
        Screen other = new Screen(Component.literal("other")) {
        };
        // With another screen open the press is still consumed, and that screen must stay, checked
        // by identity.
        Host.MC.gui.setScreen(other);
        KeyMapping.click(InputConstants.KEY_O);
        Host.MC.tick();
        assertSame(other, Host.MC.gui.screen());
    }

    @Test
    void settingsLoadTheirFieldsAndIgnoreEmptyOrBrokenFiles() throws Exception {
        // Only the two named fields are expected to change; absent ones such as anchorX and
        // background keep their defaults.
        Host.restart("{\"enabled\": false, \"scale\": 2.0}");
        assertFalse(WeatherForecast.Config.enabled);
        assertEquals(2.0f, WeatherForecast.Config.scale);
        assertEquals(0.005, WeatherForecast.Config.anchorX);
        assertTrue(WeatherForecast.Config.background);
        // An empty file and a cut-off JSON are both expected to leave the defaults in place
        // without failing the restart.
        for (String file : new String[] {"", "{\"enabled\": fa"}) {
            Host.restart(file);
            assertTrue(WeatherForecast.Config.enabled);
            assertEquals(1.0f, WeatherForecast.Config.scale);
        }
    }

    @Test
    void supportLineShowsOnceOnTheFirstJoinWithAPlayer() throws Exception {
        // A join with no player then leave must neither show the line nor use up its one showing.
        Host.MC.join(new ClientLevel(DimensionType.OVERWORLD), null, null);
        Host.MC.leave();
        Host.singleplayer();
        assertEquals(1, Host.MC.player.chat.size());
        MutableComponent line = (MutableComponent) Host.MC.player.chat.get(0);
        // The third part of the line carries the link: clicking opens Support.KOFI_URL and
        // hovering shows that address.
        Style link = ((MutableComponent) line.getSiblings().get(2)).getStyle();
        assertEquals(new ClickEvent.OpenUrl(URI.create(Support.KOFI_URL)), link.clickEvent());
        assertEquals(Support.KOFI_URL, ((HoverEvent.ShowText) link.hoverEvent()).value().getString());

        // Each join brings a new player with an empty chat, so a size of 0 means no new line.
        Host.singleplayer();
        assertEquals(0, Host.MC.player.chat.size());
        // The restart sets the in-memory shown flag back to false and keeps the saved file, so the
        // line staying hidden shows that the flag is read from settings.json.
        Host.restart(Files.readString(Host.SETTINGS));
        Host.singleplayer();
        assertEquals(0, Host.MC.player.chat.size());
    }

    @Test
    void joiningAnotherWorldStartsTheEstimateOver() {
        // In multiplayer the first tick samples clear weather, so rain seen on the next tick is a
        // witnessed start and gives an estimate.
        ClientLevel level = Host.multiplayer();
        Host.MC.tick();
        level.setRaining(true);
        Host.MC.tick();
        assertEquals(WeatherInfo.Accuracy.ESTIMATE, WeatherInfo.current().accuracy);
        Host.MC.leave();
        // After a new join the rain is already falling at the first sample, so only an upper bound
        // is expected; the earlier world's samples must not carry over.
        Host.multiplayer().setRaining(true);
        Host.MC.tick();
        assertEquals(WeatherInfo.Accuracy.UPPER_BOUND, WeatherInfo.current().accuracy);
    }
}
