// Stand-in for the game's dimension type (no registry serves Minecraft).
package net.minecraft.world.level.dimension;

/**
 * What a dimension is like; the Nether and the End have no sky light.
 */
public record DimensionType(boolean hasSkyLight) {
    public static final DimensionType OVERWORLD = new DimensionType(true);
    public static final DimensionType NETHER = new DimensionType(false);
}
