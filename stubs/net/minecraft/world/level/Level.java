// Stand-in for the game's world (no registry serves Minecraft): only its dimension type.
package net.minecraft.world.level;

import net.minecraft.world.level.dimension.DimensionType;

/**
 * A dimension of the world, on the client or the server.
 */
public abstract class Level {
    private final DimensionType dimensionType;

    protected Level(DimensionType dimensionType) {
        this.dimensionType = dimensionType;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }
}
