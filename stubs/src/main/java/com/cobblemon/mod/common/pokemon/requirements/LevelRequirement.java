// Stand-in for Cobblemon's LevelRequirement.
package com.cobblemon.mod.common.pokemon.requirements;

import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

/**
 * Cobblemon's LevelRequirement also has a maxLevel bound; this stub keeps only minLevel.
 */
public record LevelRequirement(int minLevel) implements Requirement {
}
