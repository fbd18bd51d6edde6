// Stand-in for the client's world (no registry serves Minecraft): the weather the client sees.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * The dimension the player is in, as the client knows it.
 */
public class ClientLevel extends Level {
    private boolean raining;
    private boolean thundering;

    public ClientLevel(DimensionType dimensionType) {
        super(dimensionType);
    }

    public boolean isRaining() {
        return raining;
    }

    public boolean isThundering() {
        return thundering;
    }

    /** Host side: the server sends the weather. */
    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    /** Host side: the server sends the weather. */
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }
}
