// Stand-in for Cobblemon's PokemonProperties.
package com.cobblemon.mod.common.api.pokemon;

import java.util.Set;

public record PokemonProperties(String getSpecies, String getForm, Set<String> getAspects) {
}
