// Stand-in for Cobblemon's BlockClickEvolution.
package com.cobblemon.mod.common.pokemon.evolution.variants;

import com.cobblemon.mod.common.api.conditional.RegistryLikeCondition;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

import java.util.List;

import net.minecraft.world.level.block.Block;

public record BlockClickEvolution(PokemonProperties getResult, List<Requirement> getRequirements,
                                  RegistryLikeCondition<Block> getRequiredContext) implements Evolution {
}
