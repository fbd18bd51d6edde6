package net.mcreator.weatherforecast;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.saveddata.WeatherData;

/**
 * Tracks the weather the player is currently experiencing.
 *
 * <p>We want to show how long the current clear/rain/thunder phase will last on the HUD. How we
 * read it depends on whether we can reach the authoritative server state:</p>
 * <ul>
 *   <li>Singleplayer / LAN host (integrated server): read the server's {@link WeatherData}
 *       directly - this gives an exact remaining-tick count.</li>
 *   <li>Multiplayer client: the server's weather counters are not available, so we estimate a
 *       *range*. Clear sky lasts up to [12000, 180000) ticks (10 min - 2.5 h), rain
 *       [12000, 24000) ticks (10 - 20 min); thunder within its rain phase is [3600, 15600) ticks
 *       (3 - 13 min).</li>
 * </ul>
 *
 * <p>This is a client-side, cosmetic feature. In multiplayer it shows an *estimate*, never
 * server-authoritative truth - so we never generate or replicate server weather here.</p>
 */
public final class WeatherInfo {

	/** Kind of weather the player is currently seeing. */
	public enum Kind {
		CLEAR,
		RAIN,
		THUNDER
	}

	/** How trustworthy / precise the displayed duration is. */
	public enum Accuracy {
		/** Exact remaining ticks read from the integrated server. */
		EXACT,
		/** Approximate ticks (or conservative range) estimated client-side; accuracy improves as weather changes. */
		ESTIMATE,
		/** Upper bound only - the start of the current phase was not observed client-side. */
		UPPER_BOUND,
		/** Weather duration is randomized and truly unknown on the client (e.g. a fresh multiplayer client). */
		UNKNOWN,
		/** Weather is locked (ADVANCE_WEATHER is false) so it will not change. */
		LOCKED
	}

	/** A weather duration shown either as an exact value ({@link Accuracy#EXACT}) or a range. */
	public static final class Result {
		public final Kind kind;
		public final Accuracy accuracy;
		public final int minTicks;
		public final int maxTicks;

		Result(Kind kind, Accuracy accuracy, int minTicks, int maxTicks) {
			this.kind = kind;
			this.accuracy = accuracy;
			this.minTicks = minTicks;
			this.maxTicks = maxTicks;
		}
	}

	// --- Vanilla weather timing constants -------------------------------------------------------
	/** Delay range of a clear-sky phase. */
	private static final int RAIN_DELAY_MIN = 12000;
	private static final int RAIN_DELAY_MAX = 180000;
	/** Rain duration range once active. */
	private static final int RAIN_DURATION_MIN = 12000;
	private static final int RAIN_DURATION_MAX = 24000;
	/** Thunder duration range once active. */
	private static final int THUNDER_DURATION_MIN = 3600;
	private static final int THUNDER_DURATION_MAX = 15600;

	// --- Client-side (multiplayer) estimation state ---------------------------------------------
	private static long clientTick = 0L;
	/**
	 * null means no sample has been taken yet this session.
	 */
	private static Boolean raining = null;
	private static Boolean thundering = null;
	private static long rainingSince = 0L;
	private static long thunderingSince = 0L;
	/** True only after we have directly observed a rain/thunder transition this session. */
	private static boolean rainingObserved = false;
	private static boolean thunderingObserved = false;

	private WeatherInfo() {
	}

	/** Clear all estimation state (e.g. on disconnect). */
	public static void reset() {
		raining = null;
		thundering = null;
		rainingObserved = false;
		thunderingObserved = false;
	}

	/** Advance the client-side estimation. Call once per client tick. */
	public static void tick(Minecraft mc) {
		// The counter keeps advancing while there is no level or no sky, and reset() leaves it
		// alone. Phase anchors are re-set from it on the next sample.
		clientTick++;

		ClientLevel level = mc.level;
		if (level == null) {
			reset();
			return;
		}
		// In a skyless dimension the last sampled state is kept, and its elapsed time keeps
		// growing.
		if (!level.dimensionType().hasSkyLight()) {
			return;
		}

		boolean nowRaining = level.isRaining();
		if (raining == null || raining != nowRaining) {
			// Estimate when the change actually began by subtracting the detection latency:
			// a rain start is assumed to be seen ~20 ticks late, a rain end ~80 ticks late.
			// The very first sample of a session gets no lag subtracted.
			int lag = nowRaining ? 20 : 80;
			// Only flag as "observed" on a real transition (we had a prior state); the very first
			// sample in a session doesn't show when the current phase began, so it stays unobserved.
			rainingObserved = raining != null;
			// On a real transition the phase start is back-dated by the detection lag. On the
			// first sample it is anchored to now, so elapsed time is undercounted, which is why
			// that phase stays unobserved.
			rainingSince = clientTick - (raining == null ? 0 : lag);
			raining = nowRaining;
		}

		boolean nowThundering = level.isThundering();
		if (thundering == null || thundering != nowThundering) {
			// A thunder start is assumed to be seen ~90 ticks late, a thunder end ~10 ticks late.
			// Same first-sample handling as above.
			int lag = nowThundering ? 90 : 10;
			thunderingObserved = thundering != null;
			thunderingSince = clientTick - (thundering == null ? 0 : lag);
			thundering = nowThundering;
		}
	}

	/**
	 * Best-effort remaining weather duration for the local player, or {@code null} when not in a
	 * level. In a dimension without sky an {@link Accuracy#UNKNOWN} result with no kind is returned.
	 * Uses exact server data when available (singleplayer), otherwise a client-side estimate.
	 */
	public static Result current() {
		Minecraft mc = Minecraft.getInstance();
		if (mc.level == null) {
			return null;
		}

		Result exact = mc.level.dimensionType().hasSkyLight() ? fromIntegratedServer(mc) : null;
		if (exact != null) {
			return exact;
		}
		return fromClient(mc);
	}

	private static Result fromIntegratedServer(Minecraft mc) {
		IntegratedServer server = mc.getSingleplayerServer();
		if (server == null) {
			return null;
		}
		ServerLevel overworld = server.overworld();
		WeatherData weatherData = server.getWeatherData();
		if (overworld == null || weatherData == null) {
			return null;
		}

		boolean isRaining = weatherData.isRaining();
		boolean isThundering = weatherData.isThundering();
		Kind kind = !isRaining ? Kind.CLEAR : (isThundering ? Kind.THUNDER : Kind.RAIN);

		// A locked game rule overrides any timer value, so it is checked first and reports no
		// duration.
		if (!overworld.getGameRules().get(GameRules.ADVANCE_WEATHER)) {
			return new Result(kind, Accuracy.LOCKED, 0, 0);
		}

		int clearTime = weatherData.getClearWeatherTime();
		if (clearTime > 0) {
			// An active clear-weather timer holds the weather until it runs out.
			return new Result(kind, Accuracy.EXACT, clearTime + 1, clearTime + 1);
		}

		// No active clear-sky timer: next event is an upcoming rain start, or the soonest of the
		// rain and thunder timers while it rains.
		int rainTime = weatherData.getRainTime();
		int thunderTime = weatherData.getThunderTime();
		int next;
		if (!isRaining) {
			next = rainTime;
		} else {
			// Rain is active; the next change is whichever of the rain or thunder timers runs out first.
			next = rainTime > 0 ? rainTime : Integer.MAX_VALUE;
			if (thunderTime > 0) {
				next = Math.min(next, thunderTime);
			}
		}

		// With no positive timer, exact data cannot say when the weather changes. It falls back to
		// the client estimate, which is UNKNOWN until tick() has sampled at least once.
		if (next > 0 && next != Integer.MAX_VALUE) {
			return new Result(kind, Accuracy.EXACT, next, next);
		}
		return estimate(kind);
	}

	private static Result fromClient(Minecraft mc) {
		// With no sky, or before the first sample, no weather kind can be reported.
		if (!mc.level.dimensionType().hasSkyLight() || raining == null) {
			return new Result(null, Accuracy.UNKNOWN, 0, 0);
		}
		boolean thunder = thundering != null && thundering;
		Kind kind = !raining ? Kind.CLEAR : (thunder ? Kind.THUNDER : Kind.RAIN);
		return estimate(kind);
	}

	private static Result estimate(Kind kind) {
		if (raining == null) {
			return new Result(kind, Accuracy.UNKNOWN, 0, 0);
		}

		long rainElapsed = clientTick - rainingSince;
		int minTicks;
		int maxTicks;
		boolean observed;

		if (kind == Kind.CLEAR) {
			// Clear sky uses the rain delay range ([12000, 180000]).
			minTicks = (int) (RAIN_DELAY_MIN - rainElapsed);
			maxTicks = (int) (RAIN_DELAY_MAX - rainElapsed);
			observed = rainingObserved;
		} else {
			minTicks = (int) (RAIN_DURATION_MIN - rainElapsed);
			maxTicks = (int) (RAIN_DURATION_MAX - rainElapsed);
			observed = rainingObserved;

			if (kind == Kind.THUNDER) {
				long thunderElapsed = clientTick - thunderingSince;
				// Thunder ends when either its own timer or the surrounding rain runs out, so both
				// bounds take the smaller value. Example: rain elapsed 3000 and thunder elapsed
				// 1000 give rain [9000, 21000] and thunder [2600, 14600], so the result is [2600,
				// 14600].
				minTicks = Math.min(minTicks, (int) (THUNDER_DURATION_MIN - thunderElapsed));
				maxTicks = Math.min(maxTicks, (int) (THUNDER_DURATION_MAX - thunderElapsed));
				// A precise thunder range needs both the rain start and the thunder start to have
				// been seen.
				observed = observed && thunderingObserved;
			}
		}

		// This is checked before min is clamped, so an expired window is reported as UNKNOWN
		// instead of a zero range.
		if (maxTicks <= 0) {
			// The estimated window has fully expired but we haven't seen the next transition yet
			// (latency/sync drift). Don't pin a meaningless "0:00"; flag it as unknown until the
			// next change re-anchors the timer.
			return new Result(kind, Accuracy.UNKNOWN, 0, 0);
		}
		// A phase can outlast the minimum, so the lower bound stops at zero.
		if (minTicks < 0) {
			minTicks = 0;
		}

		if (!observed) {
			// We could not see the start of the current phase, so the remaining time is somewhere
			// in [0, max]; only the upper bound is reported.
			return new Result(kind, Accuracy.UPPER_BOUND, 0, maxTicks);
		}
		return new Result(kind, Accuracy.ESTIMATE, minTicks, maxTicks);
	}
}
