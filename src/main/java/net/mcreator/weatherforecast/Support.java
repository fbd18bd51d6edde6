/*
 * Posts a one-time chat message with a clickable support link, and opens the same support page in
 * the system browser on request. showOnce reads and writes the persisted flag in State, so the
 * message appears on the first join that has a player and not again once the flag is saved.
 * openKofi launches an operating-system URL opener on its own thread.
 */
package net.mcreator.weatherforecast;

import java.net.URI;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

/**
 * 支援リンクを初回ログイン時だけ表示します。
 */
public final class Support {
    public static final String KOFI_URL = "https://ko-fi.com/example_creator";

    private Support() {
    }

    /**
     * 支援メッセージを一度だけ表示します。
     */
    public static void showOnce(Minecraft mc) {
        // init runs only once per run, so this call just makes sure the saved flag is loaded
        // before it is tested.
        State.init();
        if (State.supportMessageShown) return;
        // Returns before marking the flag, so a join without a player leaves the message for a
        // later join.
        if (mc.player == null) return;
        // Marked and saved before the message is sent, so later joins skip it.
        State.supportMessageShown = true;
        State.save();

        // translatableWithFallback shows the English text when no translation exists for the key;
        // clicking opens the URL and hovering shows it.
        MutableComponent link = Component.translatableWithFallback(
                "gui.weather_forecast.support_link", "[Support on Ko-fi]")
                .withStyle(s -> s.withColor(ChatFormatting.AQUA)
                        .withUnderlined(true)
                        .withClickEvent(new ClickEvent.OpenUrl(URI.create(KOFI_URL)))
                        .withHoverEvent(new HoverEvent.ShowText(Component.literal(KOFI_URL))));

        MutableComponent msg = Component.literal("[WeatherForecast] ").withStyle(ChatFormatting.YELLOW)
                .append(Component
                        .translatableWithFallback("gui.weather_forecast.support_message",
                                "Thanks for using WeatherForecast! Support the developer:")
                        .withStyle(ChatFormatting.WHITE))
                .append(Component.literal(" "))
                .append(link);
        mc.player.sendSystemMessage(msg);
    }

    public static void openKofi() {
        final String url = KOFI_URL;
        final String os = System.getProperty("os.name", "").toLowerCase(Locale.ROOT);

        // 別スレッドで実行（ゲームを固めない）
        new Thread(() -> {
            try {
                if (os.contains("mac")) {
                    Runtime.getRuntime().exec(new String[]{"open", url});
                } else if (os.contains("win")) {
                    // 1) Explorer経由
                    try {
                        // If launching explorer throws, the cmd start fallback runs; its empty
                        // argument fills start's window-title slot so the URL is not taken as the
                        // title.
                        Runtime.getRuntime().exec(new String[]{"explorer", url});
                    } catch (Throwable ignored) {
                        // 2) cmd/start フォールバック
                        Runtime.getRuntime().exec(new String[]{"cmd", "/c", "start", "", url});
                    }
                } else {
                    Runtime.getRuntime().exec(new String[]{"xdg-open", url});
                }
            } catch (Throwable t) {
                WeatherForecastMod.LOGGER.warn("[WeatherForecast] Ko-fiリンクを開けませんでした: {}", url, t);
            }
        }, "WeatherForecast-Kofi").start();
    }
}
