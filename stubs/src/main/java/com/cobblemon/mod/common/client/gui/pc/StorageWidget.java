// Stand-in for Cobblemon's StorageWidget: party slots in a column, left of the box's 6x5 grid.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.*;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public class StorageWidget extends AbstractWidget {
    private final ArrayList<PartyStorageSlot> partySlots = new ArrayList<>();
    private final ArrayList<BoxStorageSlot> boxSlots = new ArrayList<>();

    public StorageWidget(final int x, final int y, final List<Pokemon> party, final List<Pokemon> box) {
        super(x, y, 220, 142);
        for (int index = 0; index < 6; index++) {
            partySlots.add(new PartyStorageSlot(x + 8, y + 8 + index * StorageSlot.SIZE, index < party.size() ? party.get(index) : null));
        }
        for (int index = 0; index < 30; index++) {
            boxSlots.add(new BoxStorageSlot(x + 60 + index % 6 * StorageSlot.SIZE, y + 8 + index / 6 * StorageSlot.SIZE,
                index < box.size() ? box.get(index) : null));
        }
    }

    public List<StorageSlot> getSlots() {
        final List<StorageSlot> slots = new ArrayList<>(partySlots);
        slots.addAll(boxSlots);
        return slots;
    }

    @Override
    protected void renderWidget(final GuiGraphics context, final int mouseX, final int mouseY, final float delta) {
        for (final StorageSlot slot : getSlots()) {
            slot.render(context, mouseX, mouseY, delta);
        }
    }
}
