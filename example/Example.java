// Plays the host's part, as the game and Fabric Loader would: starts the mod through its client
// entrypoint, joins a singleplayer world, ticks, presses keys and prints what the player would see.

import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.mcreator.weatherforecast.WeatherForecastFabric;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.saveddata.WeatherData;

/**
 * Arguments: the weather (clear, rain or thunder) and its timer in ticks; rain 1300 by default.
 */
public class Example {
    public static void main(String[] args) {
        String weather = args.length > 0 ? args[0] : "rain";
        int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 1300;
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);

        Minecraft mc = Minecraft.getInstance();
        IntegratedServer server = new IntegratedServer();
        WeatherData data = server.getWeatherData();
        data.setRaining(!weather.equals("clear"));
        data.setThundering(weather.equals("thunder"));
        if (weather.equals("thunder"))
            data.setThunderTime(ticks);
        else
            data.setRainTime(ticks);
        mc.join(new ClientLevel(DimensionType.OVERWORLD), new LocalPlayer(), server);
        mc.tick();
        System.out.println("== Chat");
        mc.player.chat.forEach(line -> System.out.println(line.getString()));
        System.out.println("== HUD");
        System.out.println(mc.frame(0, 0));

        KeyMapping.click(InputConstants.KEY_H);
        mc.tick();
        System.out.println("== HUD after H");
        System.out.println(mc.frame(0, 0));
        KeyMapping.click(InputConstants.KEY_H);
        mc.tick();

        WeatherForecastFabric.openConfigKey.setKey(InputConstants.KEY_O);
        KeyMapping.click(InputConstants.KEY_O);
        mc.tick();
        System.out.println("== Config screen (O)");
        System.out.println(mc.frame(0, 0));
        mc.leave();
    }
}
