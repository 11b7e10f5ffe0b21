// Stand-in for Minecraft's Font: a fixed width per character; split wraps at word breaks.
package net.minecraft.client.gui;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public final class Font {
    /**
     * Every character is 6 wide here, while Minecraft's Font measures each glyph, so widths and
     * wraps differ.
     */
    private static final int CHAR_WIDTH = 6;

    public final int lineHeight = 9;

    public int width(final Component text) {
        return width(new FormattedCharSequence(text.getString()));
    }

    public int width(final FormattedCharSequence text) {
        return text.text().length() * CHAR_WIDTH;
    }

    public List<FormattedCharSequence> split(final Component text, final int maxWidth) {
        final int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
        final List<FormattedCharSequence> lines = new ArrayList<>();
        String rest = text.getString();
        while (rest.length() > maxChars) {
            int cut = rest.lastIndexOf(' ', maxChars);
            // No break after the leading indent: the word is cut.
            if (cut <= rest.length() - rest.stripLeading().length()) {
                cut = maxChars;
            }
            lines.add(new FormattedCharSequence(rest.substring(0, cut)));
            rest = rest.substring(cut).stripLeading();
        }
        lines.add(new FormattedCharSequence(rest));
        return lines;
    }
}
