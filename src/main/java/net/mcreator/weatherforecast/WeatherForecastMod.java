/*
 * Holds the mod id used to build identifiers and the logger that other classes write warnings to.
 */
package net.mcreator.weatherforecast;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherForecastMod {

    public static final String MODID = "weather_forecast";
    public static final Logger LOGGER = LoggerFactory.getLogger("WeatherForecast");
}
