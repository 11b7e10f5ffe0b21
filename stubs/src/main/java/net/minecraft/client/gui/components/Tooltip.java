// Stand-in for Minecraft's Tooltip.
package net.minecraft.client.gui.components;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public record Tooltip(Component message) {

    public static Tooltip create(final Component message) {
        return new Tooltip(message);
    }

    /**
     * Unlike Minecraft, this splits again on every call.
     */
    public List<FormattedCharSequence> toCharSequence(final Minecraft minecraft) {
        return minecraft.font.split(message, 170);
    }
}
