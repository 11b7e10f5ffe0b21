// Stand-in for Cobblemon's TradeEvolution.
package com.cobblemon.mod.common.pokemon.evolution.variants;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

import java.util.List;

public record TradeEvolution(PokemonProperties getResult, List<Requirement> getRequirements) implements Evolution {
}
