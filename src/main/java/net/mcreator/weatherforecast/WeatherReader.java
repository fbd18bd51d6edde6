/*
 * Turns the server's weather counters into the current weather kind and the ticks until it next
 * changes. read switches to the overworld when the level has no skylight. It then checks, in
 * order, the weather-advance game rule, the clear-weather counter, and the rain and thunder
 * counters, and returns the first answer that applies. Every Result built here has equal minTicks
 * and maxTicks.
 */
package net.mcreator.weatherforecast;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.WeatherData;

public final class WeatherReader {

	public enum Kind { CLEAR, RAIN, THUNDER }

	public enum Accuracy {
		/** 次の天候変化までの正確な残りtick数 */
		EXACT,
		/** 推定値 */
		ESTIMATE,
		/** 現在の天候の残り時間の上限値のみ既知 */
		UPPER_BOUND,
		/** 取得不可 */
		UNKNOWN,
		/** /gamerule advance_weather false: 変化しない */
		LOCKED
	}

	public static final class Result {
		public final Kind kind;
		public final Accuracy accuracy;
		public final int minTicks;
		public final int maxTicks;

		public Result(Kind kind, Accuracy accuracy, int minTicks, int maxTicks) {
			this.kind = kind;
			this.accuracy = accuracy;
			this.minTicks = minTicks;
			this.maxTicks = maxTicks;
		}
	}

	private WeatherReader() {
	}

	/**
	 * サーバーワールドから天候を読む。空のない次元ではオーバーワールドから読む。
	 */
	public static Result read(ServerLevel level) {
		if (level == null)
			return null;
		// 屋根付き空間（天候無関係の次元）だと天気が返らないので地上次元から読む
		if (!level.dimensionType().hasSkyLight()) {
			level = level.getServer().overworld();
		}
		// A null overworld or missing weather data yields null rather than a Result.
		WeatherData data = level == null ? null : level.getServer().getWeatherData();
		if (data == null)
			return null;

		boolean raining = data.isRaining();
		boolean thundering = data.isThundering();
		// Thunder only counts while it is raining, so raining false with thundering true yields
		// CLEAR.
		Kind kind = !raining ? Kind.CLEAR : thundering ? Kind.THUNDER : Kind.RAIN;

		if (!level.getGameRules().get(GameRules.ADVANCE_WEATHER))
			return new Result(kind, Accuracy.LOCKED, 0, 0);

		// /weather clear で設定されたカウンタ値は次に行われるtickの動作を直接示す
		int clearTime = data.getClearWeatherTime();
		// A positive clear counter takes precedence over the rain and thunder counters; a counter
		// of 6000 is reported as 6001 ticks.
		if (clearTime > 0)
			return new Result(kind, Accuracy.EXACT, clearTime + 1, clearTime + 1);

		int rainTime = data.getRainTime();
		int thunderTime = data.getThunderTime();

		if (!raining) {
			// 次に始まるのは必ず雨
			return rainTime > 0
					? new Result(kind, Accuracy.EXACT, rainTime, rainTime)
					: new Result(kind, Accuracy.UNKNOWN, 0, 0);
		}

		// 雨が上がるまでと雷の状態が変わるまでのうち早い方
		int nextChange = rainTime > 0 ? rainTime : Integer.MAX_VALUE;
		// For example, rainTime 1200 and thunderTime 300 give 300; a zero counter is left out, so
		// rainTime 0 and thunderTime 500 give 500.
		if (thunderTime > 0) {
			nextChange = Math.min(nextChange, thunderTime);
		}
		// When both counters are zero, nextChange stays MAX_VALUE and is reported as UNKNOWN.
		if (nextChange == Integer.MAX_VALUE || nextChange <= 0) {
			return new Result(kind, Accuracy.UNKNOWN, 0, 0);
		}
		return new Result(kind, Accuracy.EXACT, nextChange, nextChange);
	}
}
