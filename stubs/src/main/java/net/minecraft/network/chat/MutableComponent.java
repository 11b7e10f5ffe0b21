// Stand-in for Minecraft's MutableComponent: plain text. A key is translated by assets/<namespace>/lang/en_us.json
// on the class path, the namespaces being the key's first two segments; an unknown key shows itself.
package net.minecraft.network.chat;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

import net.minecraft.ChatFormatting;

public final class MutableComponent implements Component {
    /**
     * Unlike Minecraft's JSON reading, escapes stay unexpanded and a value is cut short at an
     * escaped quote.
     */
    private static final Pattern LANG_ENTRY = Pattern.compile("\"([^\"]*)\"\\s*:\\s*\"([^\"]*)\"");
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final StringBuilder text;

    MutableComponent(final String text) {
        this.text = new StringBuilder(text);
    }

    /**
     * Unlike Minecraft, the sibling's current text is copied in, so later changes to the sibling
     * are not seen.
     */
    public MutableComponent append(final Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    // The stand-in renderer draws plain text, so styles are not kept.
    public MutableComponent withStyle(final ChatFormatting formatting) {
        return this;
    }

    @Override
    public String getString() {
        return text.toString();
    }

    static synchronized String translate(final String key) {
        final String[] segments = key.split("\\.", 3);
        for (int index = 0; index < Math.min(2, segments.length); index++) {
            final String translation = LANGUAGES.computeIfAbsent(segments[index], MutableComponent::load).get(key);
            if (translation != null) {
                return translation;
            }
        }
        return key;
    }

    private static Map<String, String> load(final String namespace) {
        final Map<String, String> entries = new HashMap<>();
        try (InputStream in = MutableComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            final Matcher matcher = LANG_ENTRY.matcher(in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8));
            while (matcher.find()) {
                entries.put(matcher.group(1), matcher.group(2));
            }
        } catch (final IOException exception) {
            throw new IllegalStateException(exception);
        }
        return entries;
    }
}
