/*
 * Intercepts the tooltip draw inside Screen.renderWithTooltip: on the Cobblemon PC screen the
 * lines first pass through EvolutionHintsRenderer.augmentDeferredTooltip and are drawn raised,
 * while every other screen draws its tooltip unchanged.
 */
package com.brirevio.mixin;

import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.brirevio.client.EvolutionHintsRenderer;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Screen.class)
public abstract class ScreenMixin {
    /**
     * Wraps only the renderTooltip overload taking font, line list, positioner and mouse position;
     * each branch must call original or no tooltip is drawn.
     */
    @WrapOperation(
        method = "renderWithTooltip",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/client/gui/GuiGraphics;renderTooltip(Lnet/minecraft/client/gui/Font;Ljava/util/List;Lnet/minecraft/client/gui/screens/inventory/tooltip/ClientTooltipPositioner;II)V"
        )
    )
    private void brirevio$renderDeferredTooltip(
        GuiGraphics context,
        Font font,
        List<FormattedCharSequence> lines,
        ClientTooltipPositioner positioner,
        int mouseX,
        int mouseY,
        Operation<Void> original
    ) {
        // The cast to Object lets the instanceof check compile against the mixin class.
        if ((Object) this instanceof PCGUI gui) {
            List<FormattedCharSequence> augmented = EvolutionHintsRenderer.augmentDeferredTooltip(gui, font, lines, mouseX, mouseY);
            PoseStack pose = context.pose();
            // Popping in finally keeps the z offset from leaking into later drawing, even if
            // rendering throws.
            pose.pushPose();
            try {
                // Raise the tooltip on the z axis so it draws over the PC screen contents
                pose.translate(0.0D, 0.0D, 300.0D);
                original.call(context, font, augmented, positioner, mouseX, mouseY);
            } finally {
                pose.popPose();
            }
        } else {
            // Other screens get their original lines with no pose change.
            original.call(context, font, lines, positioner, mouseX, mouseY);
        }
    }
}
