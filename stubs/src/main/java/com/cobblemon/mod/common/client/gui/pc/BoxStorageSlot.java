// Stand-in for Cobblemon's BoxStorageSlot.
package com.cobblemon.mod.common.client.gui.pc;

import com.cobblemon.mod.common.pokemon.Pokemon;

public class BoxStorageSlot extends StorageSlot {
    public BoxStorageSlot(final int x, final int y, final Pokemon pokemon) {
        super(x, y, pokemon);
    }
}
