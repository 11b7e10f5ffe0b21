// Stand-in for Cobblemon's Pokédex evolution displays; it knows the held-item requirement.
package com.cobblemon.mod.common.api.pokedex.entry;

import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;
import com.cobblemon.mod.common.pokemon.evolution.variants.*;
import com.cobblemon.mod.common.pokemon.requirements.HeldItemRequirement;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class DexEvolutionDisplayKt {
    private DexEvolutionDisplayKt() {
    }

    public static DexEvolutionRequirementDisplay getToolTipHeaderIcon(final Evolution evolution) {
        if (evolution instanceof ItemInteractionEvolution itemEvolution) {
            return display("cobblemon.ui.evolution.use_item", itemName(itemEvolution.item()));
        }
        return evolution instanceof TradeEvolution ? display("cobblemon.ui.evolution.trade") : null;
    }

    public static DexEvolutionRequirementDisplay resolveRequirementData(final Requirement requirement) {
        return requirement instanceof HeldItemRequirement held ? display("cobblemon.ui.evolution.held_item", itemName(held.item())) : null;
    }

    private static DexEvolutionRequirementDisplay display(final String key, final Object... args) {
        return new DexEvolutionRequirementDisplay(Component.translatable(key, args));
    }

    private static Component itemName(final ResourceLocation item) {
        return Component.translatable("item." + item.getNamespace() + "." + item.getPath());
    }
}
