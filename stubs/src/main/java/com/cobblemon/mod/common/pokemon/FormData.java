// Stand-in for Cobblemon's FormData.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;

import java.util.List;

public record FormData(String getName, List<String> getAspects, List<Evolution> getEvolutions) {
}
