/*
 * Carries the server's weather forecast to modded clients and counts it down there. The server
 * builds a Payload from WeatherReader every RESEND_INTERVAL ticks for all players, and once at
 * login, sending only over connections that registered the channel. On the client, the handler
 * queues ClientStore.accept, which stores the payload with the local tick of receipt. current then
 * subtracts the ticks elapsed since then and returns null once no update has come for more than
 * STALE_AFTER ticks.
 */
package net.mcreator.weatherforecast;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * サーバーが天候の真値を定期送信し、クライアントは受信値 + 経過時間 でカウントダウンする。
 */
@EventBusSubscriber(modid = "weather_forecast")
public final class WeatherSync {
	/** サーバーの再送周期（tick） */
	private static final int RESEND_INTERVAL = 100;
	/** これを超えて更新が無ければ同期が切れているものとみなし表示を止める */
	public static final int STALE_AFTER = 300;

	private WeatherSync() {
	}

	/**
	 * @param kind     Kind の ordinal（0=晴れ, 1=雨, 2=雷雨）
	 * @param ticks    次の天候変化までの残りtick。locked時は不使用
	 * @param locked   /gamerule doWeatherCycle false
	 * @param valid    実値かどうか
	 */
	public record Payload(int kind, int ticks, boolean locked, boolean valid) implements CustomPacketPayload {
		public static final Type<Payload> TYPE = new Type<>(
				ResourceLocation.fromNamespaceAndPath("weather_forecast", "weather_sync"));

		public static final StreamCodec<RegistryFriendlyByteBuf, Payload> STREAM_CODEC = StreamCodec.composite(
				ByteBufCodecs.VAR_INT, Payload::kind,
				ByteBufCodecs.VAR_INT, Payload::ticks,
				ByteBufCodecs.BOOL, Payload::locked,
				ByteBufCodecs.BOOL, Payload::valid,
				Payload::new);

		@Override
		public Type<? extends CustomPacketPayload> type() {
			return TYPE;
		}

		static Payload of(WeatherReader.Result result) {
			// A missing result becomes an invalid payload, which current later turns into null.
			if (result == null || result.kind == null)
				return new Payload(0, 0, false, false);
			boolean locked = result.accuracy == WeatherReader.Accuracy.LOCKED;
			// LOCKED と EXACT のみ実値として扱う
			boolean valid = locked || result.accuracy == WeatherReader.Accuracy.EXACT;
			// The kind travels as its ordinal, negative minTicks are clamped to 0, and maxTicks is
			// not sent.
			return new Payload(result.kind.ordinal(), Math.max(0, result.minTicks), locked, valid);
		}
	}

	@EventBusSubscriber(modid = "weather_forecast", bus = EventBusSubscriber.Bus.MOD)
	public static final class Registration {
		@SubscribeEvent
		public static void register(RegisterPayloadHandlersEvent event) {
			// The handler defers accept through enqueueWork, so ClientStore is only written from
			// the client's main thread.
			event.registrar("1")
					.optional() // MODなしクライアント（バニラ）も普通に入れるようにする
					.playToClient(Payload.TYPE, Payload.STREAM_CODEC, (Payload payload, IPayloadContext context) ->
							context.enqueueWork(() -> ClientStore.accept(payload)));
		}
	}

	/**
	 * RESEND_INTERVAL tickごとに参加者全員へ同じ値を送る。
	 */
	@SubscribeEvent
	public static void onServerTick(ServerTickEvent.Post event) {
		MinecraftServer server = event.getServer();
		// Sends on ticks 0, 100, 200 and so on, and skips building a payload while nobody is
		// online.
		if (server.getTickCount() % RESEND_INTERVAL != 0)
			return;
		if (server.getPlayerList().getPlayerCount() == 0)
			return;
		// One payload is built from the overworld and reused for every player, so all players get
		// the same values.
		Payload payload = Payload.of(WeatherReader.read(server.overworld()));
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			sendTo(player, payload);
		}
	}

	@SubscribeEvent
	public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// Gives a newly joined player data at once instead of waiting up to RESEND_INTERVAL
			// ticks; read redirects skyless levels to the overworld.
			sendTo(player, Payload.of(WeatherReader.read(player.serverLevel())));
		}
	}

	private static void sendTo(ServerPlayer player, Payload payload) {
		// このMODのチャネルに登録していないクライアント（=MOD未導入の素のバニラ）へは送らない。
		if (player.connection == null || !player.connection.hasChannel(Payload.TYPE))
			return;
		PacketDistributor.sendToPlayer(player, payload);
	}

	/**
	 * クライアント側の受信値保持。
	 */
	public static final class ClientStore {
		private static Payload last;
		private static long receivedAt; // WeatherInfo.clientTick() 基準のtick番号

		private ClientStore() {
		}

		static void accept(Payload payload) {
			// Logs only the first payload after startup or after reset.
			if (last == null) {
				WeatherForecastMod.LOGGER.debug("[WeatherForecast] サーバーから天候同期を受信: {}", payload);
			}
			last = payload;
			// 受信時刻を記録し、経過時間でカウントダウンする
			receivedAt = WeatherInfo.clientTick();
		}

		/** 保持している値を捨てる */
		public static void reset() {
			// receivedAt is left as is; the next accept overwrites it before last can be non-null
			// again.
			last = null;
		}

		/** カウントダウン済みの結果（同期未受信/途切れ時はnull） */
		public static WeatherReader.Result current() {
			if (last == null || !last.valid())
				return null;
			// With resends every 100 ticks, elapsed normally stays near 100, so the limit of 300
			// lets two consecutive sends go missing before the result is dropped.
			long elapsed = WeatherInfo.clientTick() - receivedAt;
			if (elapsed > STALE_AFTER)
				return null; // 更新が途絶えた
			// 範囲外のordinalでも配列外参照しないようラップする
			WeatherReader.Kind kind = WeatherReader.Kind.values()
					[Math.floorMod(last.kind(), WeatherReader.Kind.values().length)];
			if (last.locked())
				return new WeatherReader.Result(kind, WeatherReader.Accuracy.LOCKED, 0, 0);
			// For example, ticks 1000 received at client tick 5000 and read at 5040 gives 960; the
			// value stops at 0 rather than going negative.
			int remaining = (int) Math.max(0, last.ticks() - elapsed);
			return new WeatherReader.Result(kind, WeatherReader.Accuracy.EXACT, remaining, remaining);
		}
	}
}
