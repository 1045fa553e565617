package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.ChatFormatting;

/**
 * Stand-in for Minecraft's chat text: literal or translated text with appended parts. Styles are
 * accepted and dropped, since the stand-in client prints plain text.
 */
public class MutableComponent implements Component {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    // The literal text, or the translation key when args is not null.
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** Adds the entries of assets/<namespace>/lang/en_us.json on the classpath, where there is one. */
    public static void loadLanguage(String namespace) throws IOException {
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            LANGUAGE.putAll(new Gson().<Map<String, String>>fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType()));
        }
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... styles) {
        return this;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(text, args);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        // A key with no translation shows as itself, as in the game.
        StringBuilder out = new StringBuilder(args == null ? text : String.format(Locale.ROOT,
                LANGUAGE.getOrDefault(text, text),
                Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray()));
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }
}
