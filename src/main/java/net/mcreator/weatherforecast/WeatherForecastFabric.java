/*
 * Wires the mod into the Fabric client: it loads saved settings, registers the HUD toggle and
 * settings-screen keys, and hooks tick, HUD render and connection events. Every client tick
 * advances WeatherInfo and handles key presses, the HUD layer draws WeatherInfo.current() when
 * allowed, and joining or leaving a server clears WeatherInfo's state.
 */
package net.mcreator.weatherforecast;

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/**
 * Fabricクライアントイベントへキー入力・HUD描画・接続時の処理を登録します。
 */
public class WeatherForecastFabric implements ClientModInitializer {
    public static KeyMapping toggleKey;
    public static KeyMapping openConfigKey;
    private static final KeyMapping.Category KEY_CATEGORY =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath(WeatherForecastMod.MODID, "keys"));

    @Override
    public void onInitializeClient() {
        State.init(); // 保存済みのHUD設定を読み込みます。

        toggleKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.weather_forecast.toggle", InputConstants.Type.KEYSYM,
                InputConstants.KEY_H, KEY_CATEGORY));
        // A key code of -1 leaves the settings-screen key unbound until the player assigns one.
        openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.weather_forecast.open_config", InputConstants.Type.KEYSYM,
                -1, KEY_CATEGORY));

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            WeatherInfo.tick(mc);
            // Loops so that every press queued since the last tick is handled; each press flips
            // the HUD and saves, so two presses in one tick cancel out.
            while (toggleKey.consumeClick()) {
                WeatherForecast.Config.enabled = !WeatherForecast.Config.enabled;
                State.save();
            }
            while (openConfigKey.consumeClick()) {
                // Opens only when no other screen is up, passing null as the parent so that
                // closing returns to the game.
                if (mc.gui.screen() == null)
                    mc.gui.setScreen(new WeatherForecast.ConfigScreen(null));
            }
        });

        HudElementRegistry.addFirst(
                Identifier.fromNamespaceAndPath(WeatherForecastMod.MODID, "weather_hud"),
                (guiGraphics, tickCounter) -> {
                    // Skips drawing when the HUD is switched off, outside a world, or while the
                    // HUD is hidden or the debug screen is shown.
                    if (!WeatherForecast.Config.enabled)
                        return;
                    Minecraft mc = Minecraft.getInstance();
                    if (mc.player == null || mc.level == null)
                        return;
                    if (mc.gui.hud.isHidden())
                        return; // F1
                    if (mc.getDebugOverlay().showDebugScreen())
                        return; // F3
                    WeatherForecast.draw(guiGraphics, mc, WeatherInfo.current(), false);
                });
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            WeatherInfo.reset();
            // The reset comes first, so the new connection starts without the previous world's
            // weather; the support message then shows if it has not been shown yet.
            Support.showOnce(client);
        });

        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> {
            WeatherInfo.reset();
        });
    }
}
