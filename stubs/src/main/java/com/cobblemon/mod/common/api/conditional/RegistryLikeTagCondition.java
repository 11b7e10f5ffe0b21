// Stand-in for Cobblemon's RegistryLikeTagCondition.
package com.cobblemon.mod.common.api.conditional;

import net.minecraft.tags.TagKey;

public record RegistryLikeTagCondition<T>(TagKey<T> getTag) implements RegistryLikeCondition<T> {
}
