// Stand-in for Cobblemon's PokemonSpecies: the species registry, a map by id.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;

import java.util.*;

import net.minecraft.resources.ResourceLocation;

public final class PokemonSpecies {
    private static final Map<ResourceLocation, Species> SPECIES = new LinkedHashMap<>();

    private PokemonSpecies() {
    }

    public static void register(final Species species) {
        SPECIES.put(species.getResourceIdentifier(), species);
    }

    public static Species getByIdentifier(final ResourceLocation id) {
        return SPECIES.get(id);
    }

    public static Collection<Species> getSpecies() {
        return SPECIES.values();
    }
}
