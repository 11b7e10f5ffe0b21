/*
 * Adds, at the end of StorageSlot.renderSlot, a call to EvolutionHintsRenderer.renderIndicator.
 * The call gets the slot's Pokémon and the same posX and posY the slot was drawn at.
 */
package com.brirevio.mixin;

import com.cobblemon.mod.common.client.gui.pc.StorageSlot;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.brirevio.client.EvolutionHintsRenderer;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StorageSlot.class)
public abstract class StorageSlotMixin {
    // Draws the indicator after the slot's Pokémon, so it sits on top.
    @Inject(method = "renderSlot", at = @At("TAIL"))
    private void brirevio$renderIndicator(final GuiGraphics context, final int posX, final int posY, final float partialTicks, final CallbackInfo info) {
        final Pokemon pokemon = ((StorageSlot) (Object) this).getPokemon();
        // When getPokemon gives null, the call is skipped, so renderIndicator is never passed a
        // null Pokémon.
        if (pokemon != null) {
            EvolutionHintsRenderer.renderIndicator(context, pokemon, posX, posY);
        }
    }
}
