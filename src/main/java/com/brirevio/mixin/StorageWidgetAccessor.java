/*
 * Exposes StorageWidget's private partySlots and boxSlots lists, so a widget cast to this
 * interface can have its party and box slot lists read.
 */
package com.brirevio.mixin;

import com.cobblemon.mod.common.client.gui.pc.BoxStorageSlot;
import com.cobblemon.mod.common.client.gui.pc.PartyStorageSlot;
import com.cobblemon.mod.common.client.gui.pc.StorageWidget;

import java.util.ArrayList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StorageWidget.class)
public interface StorageWidgetAccessor {
    @Accessor("partySlots")
    ArrayList<PartyStorageSlot> brirevio$getPartySlots();

    @Accessor("boxSlots")
    ArrayList<BoxStorageSlot> brirevio$getBoxSlots();
}
