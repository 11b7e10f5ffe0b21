// Stand-in for Cobblemon's PartyStorageSlot.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class PartyStorageSlot extends StorageSlot {
    public PartyStorageSlot(final int x, final int y, final Pokemon pokemon) {
        super(x, y, pokemon);
    }
}
