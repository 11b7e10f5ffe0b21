// Stand-in for Minecraft's renderer: each call adds a line, with the pose's z, to Minecraft.drawLog.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Vector2ic;

public record GuiGraphics(int guiWidth, int guiHeight, PoseStack pose) {

    public GuiGraphics(final int guiWidth, final int guiHeight) {
        this(guiWidth, guiHeight, new PoseStack());
    }

    public void fill(final int x1, final int y1, final int x2, final int y2, final int color) {
        log("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color);
    }

    public void blit(final ResourceLocation texture, final int x, final int y, final int width, final int height, final float u,
        final float v, final int uWidth, final int vHeight, final int textureWidth, final int textureHeight) {
        final String file = "assets/" + texture.getNamespace() + "/" + texture.getPath();
        // Nothing is drawn. A texture that is absent from the classpath is only tagged missing in
        // the log, where Minecraft would show its missing-texture pattern.
        log("blit %s%s at %d,%d %dx%d from %.0f,%.0f %dx%d of %dx%d", texture, getClass().getClassLoader().getResource(file) == null ? " missing" : "",
            x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight);
    }

    public void drawString(final Font font, final Component text, final int x, final int y, final int color, final boolean shadow) {
        drawString(font, new FormattedCharSequence(text.getString()), x, y, color, shadow);
    }

    public void drawString(final Font font, final FormattedCharSequence text, final int x, final int y, final int color, final boolean shadow) {
        log("text \"%s\" at %d,%d #%08X%s", text.text(), x, y, color, shadow ? " shadow" : "");
    }

    public void enableScissor(final int x1, final int y1, final int x2, final int y2) {
        log("scissor %d,%d to %d,%d", x1, y1, x2, y2);
    }

    public void disableScissor() {
        log("scissor off");
    }

    public void renderTooltip(final Font font, final List<FormattedCharSequence> lines, final ClientTooltipPositioner positioner,
        final int mouseX, final int mouseY) {
        final int lineWidth = lines.stream().mapToInt(font::width).max().orElse(0);
        final Vector2ic position = positioner.positionTooltip(guiWidth, guiHeight, mouseX, mouseY, lineWidth, lines.size() * 10);
        for (int index = 0; index < lines.size(); index++) {
            // Lines here step a flat 10 px and have no background; Minecraft leaves 2 px more
            // after the first line and draws a framed box.
            log("tooltip \"%s\" at %d,%d", lines.get(index).text(), position.x(), position.y() + index * 10);
        }
    }

    private void log(final String format, final Object... args) {
        Minecraft.getInstance().drawLog.add(String.format(format, args) + " z=" + (int) pose.matrix().m32());
    }
}
