// Stand-in for Minecraft's AbstractWidget: while hovered it defers its tooltip to the open screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;

import org.joml.Vector2i;

public abstract class AbstractWidget {
    /**
     * Unlike Minecraft's default positioner, this offset ignores the screen size, so a tooltip
     * near an edge is never pulled back on screen.
     */
    private static final ClientTooltipPositioner BESIDE_CURSOR = (screenWidth, screenHeight, x, y, width, height) -> new Vector2i(x + 12, y - 12);

    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private Tooltip tooltip;

    protected AbstractWidget(final int x, final int y, final int width, final int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public void setTooltip(final Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    /**
     * Unlike Minecraft, there is no active or visible check.
     */
    public boolean isMouseOver(final double mouseX, final double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void render(final GuiGraphics context, final int mouseX, final int mouseY, final float delta) {
        renderWidget(context, mouseX, mouseY, delta);
        final Minecraft minecraft = Minecraft.getInstance();
        if (tooltip != null && isMouseOver(mouseX, mouseY)) {
            minecraft.screen.setTooltipForNextRenderPass(tooltip.toCharSequence(minecraft), BESIDE_CURSOR);
        }
    }

    protected abstract void renderWidget(GuiGraphics context, int mouseX, int mouseY, float delta);
}
