package com.brirevio.client;

import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import com.cobblemon.mod.common.pokemon.Species;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * A resolved display-safe evolution shown in the PC tooltip.
 * When {@code targetSpecies} is null, the target is unknown and the renderer
 * shows it as such.
 */
public record EvolutionHint(
    @Nullable Species targetSpecies,
    @Nullable RenderablePokemon renderable,
    List<Component> requirements
) {
}
