// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;

public record Block(ResourceLocation id) {
    public MutableComponent getName() {
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
    }
}
