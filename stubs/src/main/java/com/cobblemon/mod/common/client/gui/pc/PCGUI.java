// Stand-in for Cobblemon's PC screen.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

public class PCGUI extends Screen {
    private final StorageWidget storage;

    public PCGUI(final List<Pokemon> party, final List<Pokemon> box) {
        storage = addRenderableWidget(new StorageWidget(40, 30, party, box));
    }

    public StorageWidget getStorage() {
        return storage;
    }

    @Override
    public void render(final GuiGraphics context, final int mouseX, final int mouseY, final float delta) {
        // Only the widgets are drawn here; Cobblemon's PC screen also draws its own background
        // textures.
        super.render(context, mouseX, mouseY, delta);
    }
}
