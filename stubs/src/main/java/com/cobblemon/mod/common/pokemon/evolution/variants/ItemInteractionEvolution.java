// Stand-in for Cobblemon's ItemInteractionEvolution.
package com.cobblemon.mod.common.pokemon.evolution.variants;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record ItemInteractionEvolution(PokemonProperties getResult, List<Requirement> getRequirements, ResourceLocation item)
    implements Evolution {
}
