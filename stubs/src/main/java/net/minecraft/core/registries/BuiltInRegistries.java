// Stand-in for Minecraft's BuiltInRegistries: blocks by id, air for an unknown one.
package net.minecraft.core.registries;

import java.util.*;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;

public final class BuiltInRegistries {
    public static final DefaultedRegistry BLOCK = new DefaultedRegistry();

    private BuiltInRegistries() {
    }

    public static final class DefaultedRegistry {
        private final Map<ResourceLocation, Block> entries = new HashMap<>();

        public Block get(final ResourceLocation id) {
            // Reading Blocks.AIR registers the blocks before the map is read.
            return entries.getOrDefault(id, Blocks.AIR);
        }

        public Block register(final Block block) {
            entries.put(block.id(), block);
            return block;
        }
    }
}
