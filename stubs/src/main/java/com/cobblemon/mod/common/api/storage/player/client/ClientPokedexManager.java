// Stand-in for Cobblemon's ClientPokedexManager: a map of knowledge by species id.
package com.cobblemon.mod.common.api.storage.player.client;

import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record ClientPokedexManager(Map<ResourceLocation, PokedexEntryProgress> knowledge) {

    public ClientPokedexManager() {
        this(new HashMap<>());
    }

    public PokedexEntryProgress getHighestKnowledgeForSpecies(final ResourceLocation species) {
        return knowledge.getOrDefault(species, PokedexEntryProgress.UNREGISTERED);
    }
}
