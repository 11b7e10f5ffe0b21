// Stand-in for Cobblemon's StorageSlot.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public abstract class StorageSlot extends AbstractWidget {
    public static final int SIZE = 25;

    private final Pokemon pokemon;

    protected StorageSlot(final int x, final int y, final Pokemon pokemon) {
        super(x, y, SIZE, SIZE);
        this.pokemon = pokemon;
    }

    public Pokemon getPokemon() {
        return pokemon;
    }

    public boolean shouldRender() {
        return pokemon != null;
    }

    public boolean isHovered(final int mouseX, final int mouseY) {
        return isMouseOver(mouseX, mouseY);
    }

    @Override
    protected void renderWidget(final GuiGraphics context, final int mouseX, final int mouseY, final float delta) {
        if (shouldRender()) {
            renderSlot(context, getX(), getY(), delta);
        }
    }

    public void renderSlot(final GuiGraphics context, final int posX, final int posY, final float partialTicks) {
        // This stub logs the slot instead of drawing it; Cobblemon's renderSlot draws the
        // Pokémon's model here.
        Minecraft.getInstance().drawLog.add(String.format("slot %s %s/%s at %d,%d %dx%d", getClass().getSimpleName(),
            pokemon.getSpecies().getResourceIdentifier(), pokemon.getForm().getName(), posX, posY, SIZE, SIZE));
    }
}
