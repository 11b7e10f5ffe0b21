// Stand-in for Cobblemon's DexEvolutionRequirementDisplay.
package com.cobblemon.mod.common.api.pokedex.entry;

import net.minecraft.network.chat.Component;

public record DexEvolutionRequirementDisplay(Component getTooltip) {
}
