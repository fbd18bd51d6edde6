// Stand-in for the world's saved weather (no registry serves Minecraft): flags and timers in ticks.
package net.minecraft.world.level.saveddata;

/**
 * The server's weather: whether it rains or thunders, and the timers until it changes.
 */
public class WeatherData {
    private boolean raining;
    private boolean thundering;
    private int clearWeatherTime;
    private int rainTime;
    private int thunderTime;

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    public int getClearWeatherTime() {
        return clearWeatherTime;
    }

    public int getRainTime() {
        return rainTime;
    }

    public int getThunderTime() {
        return thunderTime;
    }

    /** Host side: /weather. */
    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /** Host side: /weather. */
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    /** Host side: /weather clear with a duration. */
    public void setClearWeatherTime(int clearWeatherTime) {
        this.clearWeatherTime = clearWeatherTime;
    }

    /** Host side: the rain timer. */
    public void setRainTime(int rainTime) {
        this.rainTime = rainTime;
    }

    /** Host side: the thunder timer. */
    public void setThunderTime(int thunderTime) {
        this.thunderTime = thunderTime;
    }
}
