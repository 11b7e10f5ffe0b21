// Stand-in for Cobblemon's RegistryLikeCondition.
package com.cobblemon.mod.common.api.conditional;

public interface RegistryLikeCondition<T> {
}
