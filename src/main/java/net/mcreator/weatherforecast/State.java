/*
 * Keeps the HUD settings in one pretty-printed JSON file under the loader's config directory. init
 * copies the file's values into WeatherForecast.Config and the support-message flag, once per run.
 * save snapshots those same fields into a Data object and rewrites the whole file. Data is the
 * only shape written or read, so a new setting has to be added to Data, init and save together.
 */
package net.mcreator.weatherforecast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * HUD設定をJSONファイルへ一括保存・読み込みします。
 */
public final class State {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("weather_forecast").resolve("settings.json");

    /**
     * 支援メッセージを表示済みかどうかのフラグ（設定ファイルに保存されます）。
     */
    public static boolean supportMessageShown = false;

    private State() {
    }

    /**
     * Set before the file is read, so a missing or unreadable file is not retried on later calls;
     * Support.showOnce relies on this to call init freely.
     */
    private static boolean loaded = false;

    public static synchronized void init() {
        if (loaded) return;      // ← ここで2回目以降を無視
        loaded = true;

        if (!Files.exists(FILE))
            return;
        try (Reader reader = Files.newBufferedReader(FILE)) {
            // Gson builds Data through its no-argument constructor, so keys missing from the file
            // keep the defaults declared in Data.
            Data data = GSON.fromJson(reader, Data.class);
            if (data == null)
                return;
            WeatherForecast.Config.enabled = data.enabled;
            WeatherForecast.Config.anchorX = data.anchorX;
            WeatherForecast.Config.anchorY = data.anchorY;
            WeatherForecast.Config.scale = data.scale;
            WeatherForecast.Config.background = data.background;
            WeatherForecast.Config.opacity = data.opacity;
            WeatherForecast.Config.showSeconds = data.showSeconds;
            supportMessageShown = data.supportMessageShown;
        } catch (Exception ignored) {
            // 壊れた設定ファイルは無視し、既定値のままにします。
        }
    }

    public static void save() {
        Data data = new Data();
        data.enabled = WeatherForecast.Config.enabled;
        data.anchorX = WeatherForecast.Config.anchorX;
        data.anchorY = WeatherForecast.Config.anchorY;
        data.scale = WeatherForecast.Config.scale;
        data.background = WeatherForecast.Config.background;
        data.opacity = WeatherForecast.Config.opacity;
        data.showSeconds = WeatherForecast.Config.showSeconds;
        data.supportMessageShown = supportMessageShown;
        try {
            // Creates the weather_forecast folder on the first save; the writer then truncates and
            // rewrites settings.json.
            Files.createDirectories(FILE.getParent());
            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so the UI callbacks and key handlers that
            // save never see an exception.
            WeatherForecastMod.LOGGER.warn("[WeatherForecast] 設定を保存できませんでした", e);
        }
    }

    /**
     * JSONに保存する設定値です。
     */
    private static class Data {
        boolean enabled = true;
        double anchorX = 0.005;
        double anchorY = 0.010;
        float scale = 1.0f;
        boolean background = true;
        float opacity = 0.6901961f;
        boolean showSeconds = false;
        boolean supportMessageShown = false;
    }
}
