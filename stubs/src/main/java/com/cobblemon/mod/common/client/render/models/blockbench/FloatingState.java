// Stand-in for Cobblemon's FloatingState.
package com.cobblemon.mod.common.client.render.models.blockbench;

public final class FloatingState {
}
