/*
 * Holds the HUD's live settings, renders the weather panel and provides the screen that edits it.
 * draw measures the panel from the title and subtitle text of a WeatherInfo.Result, scales the
 * pose by Config.scale and places the panel by turning the 0..1 anchors into clamped coordinates
 * in scaled space. ConfigScreen changes the same static Config fields, saves through State after
 * each change or at the end of a drag, and each frame draws a preview with draw in edit mode so
 * changes show at once.
 */
package net.mcreator.weatherforecast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * 天気HUDの設定値と描画を管理します。
 */
public class WeatherForecast {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 3.0f;
    private static final int PAD = 4;
    private static final int LINE2 = 11;
    private static final int ICON = 8;
    private static final int ICON_GAP = 3;
    /**
     * Text starts after the left padding, the icon and the gap: 4 + 8 + 3 = 15.
     */
    private static final int TEXT_X = PAD + ICON + ICON_GAP;
    private static final int COLOR_CLEAR = 0xFFFFFF55;
    private static final int COLOR_RAIN = 0xFF55AAFF;
    private static final int COLOR_THUNDER = 0xFFFF55FF;
    private static final int COLOR_UNKNOWN = 0xFFAAAAAA;
    private static final int COLOR_SUB = 0xFFCCCCCC;
    /**
     * Plain RGB with no alpha byte; draw ORs in an alpha computed from the opacity setting.
     */
    private static final int BG_RGB = 0x303A45;

    /**
     * 実行時の表示設定です。
     */
    public static class Config {
        /**
         * These start equal to State.Data's defaults, which are what apply when no settings file
         * exists or a key is missing.
         */
        public static boolean enabled = true;
        public static double anchorX = 0.005;
        public static double anchorY = 0.010;
        public static float scale = 1.0f;
        public static boolean background = true;
        public static float opacity = 0.6901961f;
        public static boolean showSeconds = false;
    }

    private static Component title(WeatherInfo.Result r) {
        if (r == null || r.kind == null)
            return Component.translatable("gui.weather_forecast.unknown");
        return switch (r.kind) {
            case CLEAR -> Component.translatable("gui.weather_forecast.clear");
            case RAIN -> Component.translatable("gui.weather_forecast.rain");
            case THUNDER -> Component.translatable("gui.weather_forecast.thunder");
        };
    }

    private static int color(WeatherInfo.Result r) {
        if (r == null || r.kind == null) return COLOR_UNKNOWN;
        return switch (r.kind) {
            case CLEAR -> COLOR_CLEAR;
            case RAIN -> COLOR_RAIN;
            case THUNDER -> COLOR_THUNDER;
        };
    }

    /**
     * Builds the second line: a time value from the result's tick bounds, wrapped in a next-rain
     * sentence for clear weather or a next-change sentence for rain and thunder; a null result
     * gives the unknown-time text.
     */
    private static Component subtitle(WeatherInfo.Result r) {
        if (r == null) return Component.translatable("gui.weather_forecast.unknown_time");
        // 天気が固定されている場合は、残り時間を出さずにそう表示します。
        if (r.accuracy == WeatherInfo.Accuracy.LOCKED)
            return Component.translatable("gui.weather_forecast.locked");
        if (r.accuracy == WeatherInfo.Accuracy.UNKNOWN)
            return Component.translatable("gui.weather_forecast.unknown_time");

        // まず「残り時間」の部分を作る
        Component value;
        switch (r.accuracy) {
            case EXACT -> value = Component.literal(formatTicks(r.minTicks));
            case UPPER_BOUND -> value = Component.translatable("gui.weather_forecast.within", formatTicks(r.maxTicks));
            // Any other accuracy is an estimate shown with a tilde: one value when both bounds
            // match, otherwise a range such as 6000 and 12000 ticks giving ~5min-10min.
            default -> value = Component.literal(r.minTicks == r.maxTicks
                    ? "~" + formatTicks(r.minTicks)
                    : "~" + formatTicks(r.minTicks) + "-" + formatTicks(r.maxTicks));
        }

        // kind に応じて文章キーを切り替える
        String key = (r.kind == WeatherInfo.Kind.CLEAR)
                ? "gui.weather_forecast.next_rain"     // 晴れ → 次の雨まで
                : "gui.weather_forecast.next_change";  // 雨/雷 → 次の変化まで
        return Component.translatable(key, value);
    }

    /**
     * Converts ticks to text at 20 ticks per second, treating negatives as zero. Below a minute it
     * shows seconds; otherwise whole minutes, or with showSeconds minutes plus leftover seconds.
     * Example: 1250 ticks is 62 s, giving 1min, or 1m2s with seconds on; 109200 ticks is 5460 s,
     * giving 91min or 91m.
     */
    private static String formatTicks(int ticks) {
        int sec = Math.max(0, ticks) / 20;
        if (sec < 60) return sec + "s";
        int min = sec / 60;
        if (!Config.showSeconds) return min + "min";
        int rem = sec % 60;
        return rem == 0 ? min + "m" : min + "m" + rem + "s";
    }

    /**
     * Width fits the wider of the two text lines plus the icon column and right padding, so the
     * panel grows with the translated text.
     */
    private static int panelWidth(Minecraft mc, WeatherInfo.Result r) {
        int text = Math.max(mc.font.width(title(r)), mc.font.width(subtitle(r)));
        return TEXT_X + text + PAD;
    }

    /**
     * Fixed height holds both lines: title at y 4 and subtitle at y 15, with padding below.
     */
    private static int panelHeight() {
        return 28;
    }

    // anchor は 0.0..1.0（左上0、右下1）。描画時にスクリーン範囲へクランプ
    private static int drawX(int screenW, int panelW) {
        // Clamping keeps the whole panel on screen; if the panel is wider than the screen, max is
        // 0 and the panel sits at the left edge.
        int max = Math.max(0, screenW - panelW);
        // Example: screen width 240 and anchorX 0.005 give round(1.2) = 1; anchorX 1.0 gives 240,
        // clamped to 240 minus the panel width, so the panel sits flush right.
        return Math.max(0, Math.min(max, (int) Math.round(Config.anchorX * screenW)));
    }

    private static int drawY(int screenH, int panelH) {
        int max = Math.max(0, screenH - panelH);
        return Math.max(0, Math.min(max, (int) Math.round(Config.anchorY * screenH)));
    }

    /**
     * Renders the panel at Config.scale. editMode forces a background of at least alpha 64 and a
     * white outline, so the panel can be found and dragged even when the background is off or
     * transparent.
     */
    public static void draw(GuiGraphicsExtractor g, Minecraft mc, WeatherInfo.Result r, boolean editMode) {
        int w = panelWidth(mc, r);
        int h = panelHeight();
        // Screen size is divided by the scale because positions are applied after the pose is
        // scaled; a GUI width of 480 at scale 2 gives sw 240, and every coordinate is later
        // doubled.
        int sw = (int) (mc.getWindow().getGuiScaledWidth() / Config.scale);
        int sh = (int) (mc.getWindow().getGuiScaledHeight() / Config.scale);
        // The push here and the pop at the end keep the scale and translation from affecting later
        // HUD drawing.
        g.pose().pushMatrix();
        g.pose().scale(Config.scale, Config.scale);
        g.pose().translate(drawX(sw, w), drawY(sh, h));

        if (Config.background || editMode) {
            int alpha = editMode ? Math.max(64, bgAlpha()) : bgAlpha();
            g.fill(0, 0, w, h, (alpha << 24) | BG_RGB);
        }
        if (editMode) outline(g, 0, 0, w, h, 0xFFFFFFFF);

        int c = color(r);
        icon(g, PAD, PAD + 1, c);
        g.text(mc.font, title(r), TEXT_X, PAD, c, true);
        g.text(mc.font, subtitle(r), TEXT_X, PAD + LINE2, COLOR_SUB, true);
        g.pose().popMatrix();
    }

    /**
     * Opacity is clamped to 0..1 before conversion, so an out-of-range saved value still gives a
     * valid byte; the default 0.6901961 gives 176.
     */
    private static int bgAlpha() {
        return Math.round(Math.max(0f, Math.min(1f, Config.opacity)) * 255f);
    }

    // 天気アイコン：色付きの方形（晴れ=黄/雨=青/雷=マゼンタ）— 画像なし
    private static void icon(GuiGraphicsExtractor g, int x, int y, int c) {
        g.fill(x, y, x + ICON, y + 1, c);
        g.fill(x, y + ICON - 1, x + ICON, y + ICON, c);
        g.fill(x, y + 1, x + 1, y + ICON - 1, c);
        g.fill(x + ICON - 1, y + 1, x + ICON, y + ICON - 1, c);
        g.fill(x + 2, y + 2, x + ICON - 2, y + ICON - 2, c);
    }

    /**
     * Draws a one-pixel frame just outside the rectangle, so it does not cover the background
     * fill.
     */
    private static void outline(GuiGraphicsExtractor g, int x, int y, int w, int h, int c) {
        g.fill(x - 1, y - 1, x + w + 1, y, c);
        g.fill(x - 1, y + h, x + w + 1, y + h + 1, c);
        g.fill(x - 1, y, x, y + h, c);
        g.fill(x + w, y, x + w + 1, y + h, c);
    }

    /**
     * ドラッグで位置とスケールを調整する編集画面です。
     */
    public static class ConfigScreen extends Screen {
        private final Screen parent;
        private boolean dragging = false;
        /**
         * Offset from the panel's top-left corner to the mouse at press time, so the panel does
         * not jump to the cursor while dragging.
         */
        private double dragOffX, dragOffY;

        public ConfigScreen(Screen parent) {
            super(Component.translatable("gui.weather_forecast.config.title"));
            this.parent = parent;
        }

        // 現在の天気が不明な場合はサンプル天気で表示します。
        private WeatherInfo.Result preview() {
            // Falls back to SAMPLE, a clear-weather result of 109200 ticks, when the current
            // result is null, so there is always a panel to place.
            WeatherInfo.Result r = WeatherInfo.current();
            return r != null ? r : SAMPLE;
        }

        private static final WeatherInfo.Result SAMPLE =
                new WeatherInfo.Result(WeatherInfo.Kind.CLEAR, WeatherInfo.Accuracy.EXACT, 109200, 109200);

        @Override
        protected void init() {
            super.init();
            int cx = this.width / 2;
            // Controls are laid out upward from the bottom, in rows 24 px apart starting at height
            // minus 154, with the title and hints drawn above them.
            int y = this.height - 154;
            // Each toggle flips its Config field, saves at once and refreshes its label from the
            // new value.
            addRenderableWidget(Button.builder(displayLabel(), b -> {
                Config.enabled = !Config.enabled;
                State.save();
                b.setMessage(displayLabel());
            }).bounds(cx - 100, y, 200, 20).build());
            addRenderableWidget(Button.builder(
                    Component.translatable("gui.weather_forecast.config.size_down"),
                    b -> setScale(Config.scale - 0.1f)).bounds(cx - 100, y + 24, 95, 20).build());
            addRenderableWidget(Button.builder(
                    Component.translatable("gui.weather_forecast.config.size_up"),
                    b -> setScale(Config.scale + 0.1f)).bounds(cx + 5, y + 24, 95, 20).build());
            addRenderableWidget(Button.builder(backgroundLabel(), b -> {
                Config.background = !Config.background;
                State.save();
                b.setMessage(backgroundLabel());
            }).bounds(cx - 100, y + 48, 95, 20).build());
            addRenderableWidget(Button.builder(
                    Component.translatable("gui.weather_forecast.config.reset_pos"),
                    b -> resetPosition()).bounds(cx + 5, y + 48, 95, 20).build());
            addRenderableWidget(new OpacitySlider(cx - 100, y + 72, 200, 20));
            addRenderableWidget(Button.builder(secondsLabel(), b -> {
                Config.showSeconds = !Config.showSeconds;
                State.save();
                b.setMessage(secondsLabel());
            }).bounds(cx - 100, y + 96, 200, 20).build());
            addRenderableWidget(Button.builder(Component.literal("§d♥ Ko-fi"), b -> Support.openKofi())
                    .tooltip(Tooltip.create(Component.literal(Support.KOFI_URL)))
                    .bounds(cx - 100, y + 120, 95, 20).build());
            addRenderableWidget(Button.builder(Component.translatable("gui.done"),
                    b -> onClose()).bounds(cx + 5, y + 120, 95, 20).build());
        }

        // HUD背景の透明度を0〜100%で調整します。
        private static final class OpacitySlider extends AbstractSliderButton {
            /**
             * The slider starts at the saved opacity, and updateMessage is called so the label is
             * set before the first draw.
             */
            OpacitySlider(int x, int y, int w, int h) {
                super(x, y, w, h, Component.empty(), Config.opacity);
                updateMessage();
            }

            @Override
            protected void updateMessage() {
                // Shows the 0..1 value as a whole percentage; 0.6901961 becomes 69.
                setMessage(Component.translatable("gui.weather_forecast.config.opacity",
                        Math.round(this.value * 100.0)));
            }

            @Override
            protected void applyValue() {
                Config.opacity = (float) this.value;
                State.save();
            }
        }

        private Component displayLabel() {
            return Component.translatable("gui.weather_forecast.config.display",
                    Component.translatable(Config.enabled ? "gui.weather_forecast.on" : "gui.weather_forecast.off"));
        }

        private Component backgroundLabel() {
            return Component.translatable("gui.weather_forecast.config.background",
                    Component.translatable(Config.background ? "gui.weather_forecast.on" : "gui.weather_forecast.off"));
        }

        private Component secondsLabel() {
            return Component.translatable("gui.weather_forecast.config.seconds",
                    Component.translatable(Config.showSeconds ? "gui.weather_forecast.on" : "gui.weather_forecast.off"));
        }

        private void setScale(float newScale) {
            // Rounds to two decimals, then clamps to 0.5..3.0, so repeated steps land on round
            // values and stop at the limits; from 2.95 a +0.1 step gives 3.0.
            Config.scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, Math.round(newScale * 100f) / 100f));
            State.save();
        }

        private void resetPosition() {
            Config.anchorX = 0.005;
            Config.anchorY = 0.010;
            Config.scale = 1.0f;
            State.save();
        }

        /**
         * Repeats draw's position math in scaled space and multiplies back by the scale, giving
         * screen pixels that match where the preview is drawn, for hit-testing and dragging.
         */
        private double panelScreenX() {
            int sw = (int) (this.width / Config.scale);
            return WeatherForecast.drawX(sw, WeatherForecast.panelWidth(this.minecraft, preview())) * Config.scale;
        }

        private double panelScreenY() {
            int sh = (int) (this.height / Config.scale);
            return WeatherForecast.drawY(sh, WeatherForecast.panelHeight()) * Config.scale;
        }

        private double panelScreenW() {
            return WeatherForecast.panelWidth(this.minecraft, preview()) * Config.scale;
        }

        private double panelScreenH() {
            return WeatherForecast.panelHeight() * Config.scale;
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
            // Buttons and the slider get the click first; only an unhandled left click inside the
            // panel's bounds starts a drag.
            if (super.mouseClicked(event, doubleClick)) return true; // ボタン
            double mx = event.x(), my = event.y();
            if (event.button() == 0
                    && mx >= panelScreenX() && mx < panelScreenX() + panelScreenW()
                    && my >= panelScreenY() && my < panelScreenY() + panelScreenH()) {
                dragging = true;
                dragOffX = mx - panelScreenX();
                dragOffY = my - panelScreenY();
                return true;
            }
            return false;
        }

        @Override
        public boolean mouseDragged(MouseButtonEvent event, double dragX, double dragY) {
            if (dragging && event.button() == 0) {
                double mx = event.x(), my = event.y();
                double left = mx - dragOffX, top = my - dragOffY;

                // 内部移動範囲（右端/下端へ“貼り付く”ための最大座標）
                double maxX = Math.max(1, this.width - panelScreenW());
                // Farthest the panel's corner can go; at least 1, so a panel larger than the
                // screen still has a range.
                double maxY = Math.max(1, this.height - panelScreenH());

                // Anchors are stored as fractions of the full screen size, so the position carries
                // over to other window sizes; draw clamps them to keep the panel visible.
                Config.anchorX = clamp01(left / this.width);
                Config.anchorY = clamp01(top / this.height);

                // スナップ：端に近づいたら完全に0/1へ
                final double EPS = 2.0; // 2px 以内でスナップ
                if (left <= EPS) Config.anchorX = 0.0;
                if (top <= EPS) Config.anchorY = 0.0;
                // Example: width 400 and panel width 60 give maxX 340, so a left of 338 or more
                // sets anchorX to 1.0 and draw pins the panel to the right edge.
                if (left >= maxX - EPS) Config.anchorX = 1.0;
                if (top >= maxY - EPS) Config.anchorY = 1.0;

                return true;
            }
            return super.mouseDragged(event, dragX, dragY);
        }

        private static double clamp01(double v) {
            return Math.max(0.0, Math.min(1.0, v));
        }

        @Override
        public boolean mouseReleased(MouseButtonEvent event) {
            if (dragging && event.button() == 0) {
                dragging = false;
                // Dragging only changes Config in memory; the file is written once here when the
                // drag ends.
                State.save();
                return true;
            }
            return super.mouseReleased(event);
        }

        @Override
        public boolean mouseScrolled(double mx, double my, double scrollX, double scrollY) {
            if (scrollY != 0) {
                // Each wheel notch changes the scale by 0.05, half a button step, through the same
                // rounding and clamping.
                setScale(Config.scale + (scrollY > 0 ? 0.05f : -0.05f));
                return true;
            }
            return super.mouseScrolled(mx, my, scrollX, scrollY);
        }

        @Override
        public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
            super.extractRenderState(g, mouseX, mouseY, partialTick);
            if (this.minecraft != null) {
                // ドラッグ中の位置が即座に反映されるよう、毎フレーム現在の設定値から描画。
                WeatherForecast.draw(g, this.minecraft, preview(), true);
            }
            int cx = this.width / 2;
            g.centeredText(this.font, this.title, cx, this.height - 188, 0xFFFFFFFF);
            g.centeredText(this.font, Component.translatable("gui.weather_forecast.config.hint"),
                    cx, this.height - 176, 0xFFA0A0A0);
            g.centeredText(this.font,
                    Component.translatable("gui.weather_forecast.config.size_label", String.format("%.2f", Config.scale)),
                    cx, this.height - 164, 0xFFFFFFFF);
        }

        // ゲームを一時停止しません。
        public boolean isPauseScreen() {
            return false;
        }

        @Override
        public void onClose() {
            // Saves again on close, then returns to the parent screen, or to no screen when opened
            // from the key binding.
            State.save();
            if (this.minecraft != null) this.minecraft.gui.setScreen(parent);
            else super.onClose();
        }
    }
}
