// Stand-in for Cobblemon's RegistryLikeIdentifierCondition.
package com.cobblemon.mod.common.api.conditional;

import net.minecraft.resources.ResourceLocation;

public record RegistryLikeIdentifierCondition<T>(ResourceLocation getIdentifier) implements RegistryLikeCondition<T> {
}
