// Stand-in for Minecraft's Screen: draws its widgets, then the tooltip a hovered widget deferred.
package net.minecraft.client.gui.screens;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.util.FormattedCharSequence;

public class Screen {
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private List<FormattedCharSequence> deferredTooltip;
    private ClientTooltipPositioner deferredPositioner;

    /**
     * This stub reads a Minecraft field instead of polling the keyboard.
     */
    public static boolean hasShiftDown() {
        return Minecraft.getInstance().shiftDown;
    }

    /**
     * The widget is only drawn, whereas Minecraft also registers it for input and narration.
     */
    protected <T extends AbstractWidget> T addRenderableWidget(final T widget) {
        renderables.add(widget);
        return widget;
    }

    public void render(final GuiGraphics context, final int mouseX, final int mouseY, final float delta) {
        renderables.forEach(widget -> widget.render(context, mouseX, mouseY, delta));
    }

    public final void renderWithTooltip(final GuiGraphics context, final int mouseX, final int mouseY, final float delta) {
        render(context, mouseX, mouseY, delta);
        if (deferredTooltip != null) {
            context.renderTooltip(Minecraft.getInstance().font, deferredTooltip, deferredPositioner, mouseX, mouseY);
            deferredTooltip = null;
        }
    }

    public void setTooltipForNextRenderPass(final List<FormattedCharSequence> lines, final ClientTooltipPositioner positioner) {
        deferredTooltip = lines;
        deferredPositioner = positioner;
    }
}
