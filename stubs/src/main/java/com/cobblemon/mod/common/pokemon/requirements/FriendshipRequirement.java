// Stand-in for Cobblemon's FriendshipRequirement.
package com.cobblemon.mod.common.pokemon.requirements;

import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

public record FriendshipRequirement(int amount) implements Requirement {
}
