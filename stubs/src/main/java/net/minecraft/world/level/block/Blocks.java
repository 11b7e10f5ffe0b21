// Stand-in for Minecraft's Blocks: the few that the stand-in host names.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
    public static final Block AIR = register("air");
    public static final Block MOSS_BLOCK = register("moss_block");

    private Blocks() {
    }

    private static Block register(final String path) {
        return BuiltInRegistries.BLOCK.register(new Block(ResourceLocation.fromNamespaceAndPath("minecraft", path)));
    }
}
