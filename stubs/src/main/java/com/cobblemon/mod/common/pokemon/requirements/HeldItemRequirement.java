// Stand-in for Cobblemon's HeldItemRequirement.
package com.cobblemon.mod.common.pokemon.requirements;

import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;

import net.minecraft.resources.ResourceLocation;

public record HeldItemRequirement(ResourceLocation item) implements Requirement {
}
