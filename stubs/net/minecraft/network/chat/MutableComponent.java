// Stand-in for the game's chat text (no registry serves Minecraft). Translation keys resolve from
// assets/<mod id>/lang/en_us.json of the loaded mods.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.ChatFormatting;

/**
 * Text with a style and appended siblings. A translatable one has a key, else it is literal.
 */
public class MutableComponent implements Component {
    private final String text;
    private final String fallback;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String text, String fallback, Object[] args) {
        this.text = text;
        this.fallback = fallback;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting color) {
        // Any formatting code is stored as the colour here, while the game's version sets
        // non-colour codes such as bold as their own style flags.
        return withStyle(s -> s.withColor(color));
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Style getStyle() {
        return style;
    }

    public List<Component> getSiblings() {
        return siblings;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(args == null ? text : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }

    private String translate() {
        String format = Language.get(text);
        if (format == null)
            format = fallback != null ? fallback : text;
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '%' && i + 1 < format.length() && format.charAt(i + 1) == '%') {
                out.append('%');
                i++;
            } else if (c == '%' && i + 1 < format.length() && format.charAt(i + 1) == 's' && next < args.length) {
                Object arg = args[next++];
                out.append(arg instanceof Component component ? component.getString() : String.valueOf(arg));
                i++;
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The en_us language: the game's own keys that mods use, then each loaded mod's file.
     */
    private static final class Language {
        private static Map<String, String> entries;

        static synchronized String get(String key) {
            if (entries == null) {
                // Of the game's own keys only gui.done exists here, so any other game key shows
                // its fallback or the key itself.
                entries = new HashMap<>(Map.of("gui.done", "Done"));
                for (String modId : FabricLoader.getInstance().getModIds())
                    load("assets/" + modId + "/lang/en_us.json");
            }
            return entries.get(key);
        }

        private static void load(String path) {
            try (InputStream in = Language.class.getClassLoader().getResourceAsStream(path)) {
                if (in == null)
                    return;
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    Map<?, ?> file = new Gson().fromJson(reader, Map.class);
                    file.forEach((k, v) -> entries.put((String) k, (String) v));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
