// Stand-in for the game rules (no registry serves Minecraft): the one rule this mod reads.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

/**
 * Rule values; a rule not set has its default.
 */
public class GameRules {
    public static final GameRule<Boolean> ADVANCE_WEATHER = new GameRule<>("advance_weather", true);
    private final Map<GameRule<?>, Object> values = new HashMap<>();

    public <T> T get(GameRule<T> rule) {
        return rule.type().cast(values.getOrDefault(rule, rule.defaultValue()));
    }

    /** Host side: /gamerule. */
    public <T> void set(GameRule<T> rule, T value) {
        values.put(rule, value);
    }
}
