/*
 * Adds, at the end of every PCGUI.render, a call that hands the screen, its graphics context and
 * the cursor position to EvolutionHintsRenderer.renderTooltip.
 */
package com.brirevio.mixin;

import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.brirevio.client.EvolutionHintsRenderer;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PCGUI.class)
public abstract class PCGUIMixin {
    // Draws the evolution panel over the PC screen's contents.
    @Inject(method = "render", at = @At("TAIL"))
    private void brirevio$renderTooltip(final GuiGraphics context, final int mouseX, final int mouseY, final float delta, final CallbackInfo info) {
        // Casting through Object gets past the compiler, which sees no PCGUI here; once Mixin
        // merges this method into PCGUI, this is the screen itself.
        EvolutionHintsRenderer.renderTooltip((PCGUI) (Object) this, context, mouseX, mouseY);
    }
}
