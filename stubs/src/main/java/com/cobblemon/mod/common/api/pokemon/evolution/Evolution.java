// Stand-in for Cobblemon's Evolution.
package com.cobblemon.mod.common.api.pokemon.evolution;

import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

import java.util.List;

/**
 * Cobblemon's real Evolution declares more members than these two.
 */
public interface Evolution {
    PokemonProperties getResult();

    List<Requirement> getRequirements();
}
