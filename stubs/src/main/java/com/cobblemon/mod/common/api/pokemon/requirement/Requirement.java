// Stand-in for Cobblemon's Requirement.
package com.cobblemon.mod.common.api.pokemon.requirement;

public interface Requirement {
}
