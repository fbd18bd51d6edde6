/*
 * Drives the config screen the way a player would and checks both the in-memory Config fields and
 * what lands in settings.json. Before each test the host restarts with no settings file, joins a
 * singleplayer world with a rain timer, ticks once and opens the screen over a known parent.
 * Clicks are sent at computed points over widgets found by their label, so the tests follow the
 * screen's layout rather than fixed coordinates.
 */
package net.mcreator.weatherforecast;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.mcreator.weatherforecast.WeatherForecast.Config;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

class ConfigScreenTest {
    /**
     * A distinct parent instance, so the Done test can check the return by identity.
     */
    private final Screen parent = new Screen(Component.literal("parent")) {
    };
    private WeatherForecast.ConfigScreen screen;

    @BeforeEach
    void open() throws Exception {
        // Restart deletes settings.json and resets Config, so every test starts at anchor (0.005,
        // 0.010), scale 1.0, background on, seconds off.
        Host.restart(null);
        Host.singleplayer().getWeatherData().setRainTime(1300);
        Host.MC.tick();
        screen = new WeatherForecast.ConfigScreen(parent);
        Host.MC.gui.setScreen(screen);
    }

    /** Clicks the widget whose label starts with the text, at a fraction of its width. */
    private void click(String label, double across) {
        // Takes the first child whose label starts with the text, so a label followed by more text
        // still matches; orElseThrow fails the test if none does.
        AbstractWidget widget = screen.children().stream()
                .filter(w -> w.getMessage().getString().startsWith(label)).findFirst().orElseThrow();
        // The point lies at the given fraction of the width and the vertical middle; for example
        // 0.25 on the opacity slider lands a quarter of the way in.
        screen.mouseClicked(new MouseButtonEvent(widget.getX() + across * widget.getWidth(),
                widget.getY() + widget.getHeight() / 2.0, 0), false);
    }

    @Test
    void buttonsAndSliderChangeTheirSettingAndSave() throws Exception {
        // Thirty presses each way go well past both ends from 1.0, so the asserts check that scale
        // stops at 3.0 and at 0.5.
        for (int i = 0; i < 30; i++)
            click("Size +", 0.5);
        assertEquals(3.0f, Config.scale);
        for (int i = 0; i < 30; i++)
            click("Size -", 0.5);
        assertEquals(0.5f, Config.scale);
        // Background starts on, seconds off and display on, so one click each is expected to save
        // the opposite value.
        click("Background", 0.5);
        assertEquals(false, Host.saved().get("background").getAsBoolean());
        click("Seconds", 0.5);
        assertEquals(true, Host.saved().get("showSeconds").getAsBoolean());
        click("Display", 0.5);
        assertEquals(false, Host.saved().get("enabled").getAsBoolean());
        click("Opacity", 0.25);
        assertEquals(0.25f, Config.opacity);
        assertEquals(0.25f, Host.saved().get("opacity").getAsFloat());
        // Moving the anchors off their defaults first makes the reset visible in the saved file.
        Config.anchorX = 0.5;
        Config.anchorY = 0.5;
        click("Reset position", 0.5);
        assertEquals(0.005, Host.saved().get("anchorX").getAsDouble());
        assertEquals(0.010, Host.saved().get("anchorY").getAsDouble());
        assertEquals(1.0f, Host.saved().get("scale").getAsFloat());
    }

    @Test
    void draggingAndWheelPlaceAndScaleThePanel() throws Exception {
        // The panel starts at (2, 3), 121 x 28 pixels on a 480 x 270 screen.
        assertTrue(screen.mouseClicked(new MouseButtonEvent(10, 10, 0), false));
        // Grabbed at (10, 10), 8 and 7 pixels into the panel, so dropping at (250, 140) puts its
        // corner at (242, 133).
        screen.mouseDragged(new MouseButtonEvent(250, 140, 0), 0, 0);
        assertEquals(242 / 480.0, Config.anchorX);
        assertEquals(133 / 270.0, Config.anchorY);
        // This puts the corner at (1, 2), just inside the top-left, which is expected to give
        // anchors of exactly 0.
        screen.mouseDragged(new MouseButtonEvent(9, 9, 0), 0, 0);
        assertEquals(0.0, Config.anchorX);
        assertEquals(0.0, Config.anchorY);
        // The corner lands at (358, 241), so the panel's edges reach 479 and 269, one pixel inside
        // the 480 x 270 screen; anchors are expected to be 1.
        screen.mouseDragged(new MouseButtonEvent(8 + 358, 7 + 241, 0), 0, 0);
        assertEquals(1.0, Config.anchorX);
        assertEquals(1.0, Config.anchorY);
        // Dragging alone is not expected to write the file; only the release saves 1.0.
        assertEquals(0.005, Host.saved().get("anchorX").getAsDouble());
        screen.mouseReleased(new MouseButtonEvent(8 + 358, 7 + 241, 0));
        assertEquals(1.0, Host.saved().get("anchorX").getAsDouble());

        // One wheel notch is expected to change scale by 0.05 each way.
        screen.mouseScrolled(100, 100, 0, 1);
        assertEquals(1.05f, Config.scale);
        screen.mouseScrolled(100, 100, 0, -1);
        assertEquals(1.0f, Config.scale);
    }

    @Test
    void doneReturnsToTheParentAndSaves() throws Exception {
        // Deleting the file first makes its existence afterwards prove that Done wrote it.
        Files.delete(Host.SETTINGS);
        click("Done", 0.5);
        assertSame(parent, Host.MC.gui.screen());
        assertTrue(Files.exists(Host.SETTINGS));
    }
}
