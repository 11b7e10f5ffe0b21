/*
 * Turns one Pokémon's evolutions into EvolutionHint records holding the target species, a
 * renderable for the preview model and translated requirement lines. resolve is the entry point:
 * it keeps a single-entry cache in static fields, keyed on the Pokémon instance plus its species
 * id and form name. On a miss it calls build, which passes each evolution through findSpecies,
 * createRenderable and buildRequirements. Exceptions are caught and logged at each stage, leading
 * to fewer hints or placeholder lines instead of reaching the renderer. Hints hold the target
 * whether or not it is registered; isKnown makes that decision separately at draw time.
 */
package com.brirevio.client;

import com.cobblemon.mod.common.api.conditional.RegistryLikeCondition;
import com.cobblemon.mod.common.api.conditional.RegistryLikeIdentifierCondition;
import com.cobblemon.mod.common.api.conditional.RegistryLikeTagCondition;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokedex.entry.DexEvolutionDisplayKt;
import com.cobblemon.mod.common.api.pokedex.entry.DexEvolutionRequirementDisplay;
import com.cobblemon.mod.common.api.pokemon.PokemonProperties;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;
import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.pokemon.FormData;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.RenderablePokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.pokemon.evolution.variants.BlockClickEvolution;
import com.cobblemon.mod.common.pokemon.evolution.variants.ItemInteractionEvolution;
import com.cobblemon.mod.common.pokemon.evolution.variants.TradeEvolution;
import com.cobblemon.mod.common.pokemon.requirements.FriendshipRequirement;
import com.cobblemon.mod.common.pokemon.requirements.LevelRequirement;
import com.brirevio.EvolutionHints;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.jetbrains.annotations.Nullable;

/**
 * Resolves one Pokémon instance into display-safe evolution data.
 */
public final class EvolutionHintsResolver {

    /**
     * Only the most recently resolved Pokémon is kept, so hovering another one replaces the entry
     * and moving back rebuilds. It starts null, so the first call always builds.
     */
    private static @Nullable Pokemon cachedPokemon;
    /**
     * Species id and form name captured when the hints were built; comparing them catches an
     * evolution or form change on the same instance.
     */
    private static String cachedSpecies = "";
    private static String cachedForm = "";
    private static List<EvolutionHint> cachedHints = List.of();

    private EvolutionHintsResolver() {
    }

    /**
     * Checks the exact form currently in the slot.
     */
    public static boolean hasEvolution(final Pokemon pokemon) {
        // Looks only at the form's own evolution list, so it neither builds hints nor touches the
        // cache.
        return !pokemon.getForm().getEvolutions().isEmpty();
    }

    /**
     * Returns cached hints for the current Pokémon and form.
     * The identity/form check prevents rebuilding every frame while still
     * noticing form or species changes after mutations.
     */
    public static List<EvolutionHint> resolve(final Pokemon pokemon) {
        final String species = pokemon.getSpecies().getResourceIdentifier().toString();
        final String form = pokemon.getForm().getName();
        // Identity (==) rather than equals: a different object with the same species and form
        // still rebuilds.
        if (cachedPokemon == pokemon && species.equals(cachedSpecies) && form.equals(cachedForm)) {
            return cachedHints;
        }

        // A failure here yields no hints instead of breaking rendering.
        List<EvolutionHint> hints;
        try {
            hints = build(pokemon);
        } catch (final Exception exception) {
            EvolutionHints.LOGGER.warn("Could not resolve evolutions for {}", species, exception);
            hints = List.of();
        }

        // A failed build caches its empty list too, so it is not retried every frame until the
        // species or form changes or another Pokémon is resolved.
        cachedPokemon = pokemon;
        cachedSpecies = species;
        cachedForm = form;
        cachedHints = hints;
        return hints;
    }

    private static List<EvolutionHint> build(final Pokemon pokemon) {
        final List<EvolutionHint> hints = new ArrayList<>();

        // Each evolution is resolved in its own try, so one broken entry drops only its own hint.
        for (final Evolution evolution : pokemon.getEvolutions()) {
            try {
                final PokemonProperties result = evolution.getResult();
                final String speciesId = result.getSpecies();
                // A result with no species id keeps the current species, so an evolution that only
                // changes form still gets a target.
                final Species target = speciesId == null || speciesId.isBlank()
                    ? pokemon.getSpecies()
                    : findSpecies(speciesId);
                // An id that matches no species gives a hint with a null target and renderable,
                // which the renderer shows as unknown.
                final RenderablePokemon renderable = target == null ? null : createRenderable(target, result);
                hints.add(new EvolutionHint(target, renderable, buildRequirements(evolution)));
            } catch (final Exception exception) {
                EvolutionHints.LOGGER.debug("Skipping an evolution that could not be resolved", exception);
            }
        }

        // When the form lists evolutions but none resolved, one placeholder hint with an unknown
        // target still gives the hovered slot a panel alongside its indicator.
        if (hints.isEmpty() && hasEvolution(pokemon)) {
            hints.add(new EvolutionHint(
                null,
                null,
                List.of(Component.translatable("brirevio.requirement.unknown"))
            ));
        }

        // List.copyOf returns an unmodifiable list, so the cached value cannot be changed by
        // callers.
        return List.copyOf(hints);
    }

    private static @Nullable Species findSpecies(final String speciesId) {
        final String trimmed = speciesId.trim();
        // Example: "abc" has no colon and is looked up as "cobblemon:abc", while "ns:abc" is
        // parsed as given; tryParse yields null for invalid text, which skips the registry lookup.
        final boolean hasNamespace = trimmed.indexOf(':') >= 0;
        final ResourceLocation identifier = hasNamespace
            ? ResourceLocation.tryParse(trimmed)
            : ResourceLocation.tryParse("cobblemon:" + trimmed);
        Species species = identifier == null ? null : PokemonSpecies.getByIdentifier(identifier);

        // Some properties accept a path-only species name.
        if (species == null && !hasNamespace) {
            // Linear scan over all species; the first whose path matches wins, so when several
            // namespaces share a path the iteration order decides.
            for (final Species candidate : PokemonSpecies.getSpecies()) {
                if (candidate.getResourceIdentifier().getPath().equals(trimmed)) {
                    species = candidate;
                    break;
                }
            }
        }
        // Null when neither the identifier lookup nor the path scan matched.
        return species;
    }

    private static RenderablePokemon createRenderable(final Species species, final PokemonProperties result) {
        // Copied into a new set so the additions below leave the result's own aspects unchanged.
        final Set<String> aspects = new HashSet<>(result.getAspects());
        final String formName = result.getForm();
        // The form name is tried as a form name and then as a Showdown id; when neither matches,
        // the raw name is added as an aspect instead.
        if (formName != null && !formName.isBlank()) {
            FormData form = species.getFormByName(formName);
            if (form == null) {
                form = species.getFormByShowdownId(formName);
            }
            if (form != null) {
                aspects.addAll(form.getAspects());
            } else {
                aspects.add(formName);
            }
        }

        // Rendered with no held item.
        return new RenderablePokemon(species, aspects, ItemStack.EMPTY);
    }

    /**
     * Lines come in a fixed order: the item or trade header, the block requirement, then one line
     * per other requirement, with a fallback line if nothing was added.
     */
    private static List<Component> buildRequirements(final Evolution evolution) {
        final List<Component> lines = new ArrayList<>();

        // Item and trade evolutions get Cobblemon's Pokédex header line.
        if (evolution instanceof ItemInteractionEvolution || evolution instanceof TradeEvolution) {
            // Header failures are caught on their own so the remaining requirements are still
            // listed.
            try {
                final DexEvolutionRequirementDisplay header = DexEvolutionDisplayKt.getToolTipHeaderIcon(evolution);
                if (header != null) {
                    lines.add(header.getTooltip());
                }
            } catch (final Exception exception) {
                EvolutionHints.LOGGER.debug("Could not build an item/trade evolution header", exception);
            }
        }

        if (evolution instanceof BlockClickEvolution blockClick) {
            addBlockRequirement(blockClick, lines);
        }

        // Level and friendship requirements each collapse into one generic line however many there
        // are, and those keys take no argument, so the needed value is not shown. Example: two
        // level requirements add one level line.
        boolean hasLevel = false;
        boolean hasFriendship = false;
        for (final Requirement requirement : evolution.getRequirements()) {
            if (requirement instanceof LevelRequirement) {
                if (!hasLevel) {
                    lines.add(Component.translatable("brirevio.requirement.level"));
                    hasLevel = true;
                }
                continue;
            }
            if (requirement instanceof FriendshipRequirement) {
                if (!hasFriendship) {
                    lines.add(Component.translatable("brirevio.requirement.friendship"));
                    hasFriendship = true;
                }
                continue;
            }

            try {
                // Other requirement types use Cobblemon's Pokédex display; when it returns null or
                // throws, a generic line naming the requirement's class is used instead.
                final DexEvolutionRequirementDisplay display = DexEvolutionDisplayKt.resolveRequirementData(requirement);
                if (display != null) {
                    lines.add(display.getTooltip());
                } else {
                    lines.add(Component.translatable("brirevio.requirement.custom", requirement.getClass().getSimpleName()));
                }
            } catch (final Exception exception) {
                EvolutionHints.LOGGER.debug("Could not build a requirement display for {}", requirement.getClass().getName(), exception);
                lines.add(Component.translatable("brirevio.requirement.custom", requirement.getClass().getSimpleName()));
            }
        }

        // Guarantees each hint built here has at least one requirement line.
        if (lines.isEmpty()) {
            lines.add(Component.translatable("brirevio.requirement.unknown"));
        }
        return List.copyOf(lines);
    }

    /**
     * Only identifier and tag conditions add a line; any other condition type, or an exception,
     * adds nothing.
     */
    private static void addBlockRequirement(final BlockClickEvolution evolution, final List<Component> lines) {
        try {
            final RegistryLikeCondition<Block> context = evolution.getRequiredContext();
            if (context instanceof RegistryLikeIdentifierCondition<?> identifierCondition) {
                final ResourceLocation id = identifierCondition.getIdentifier();
                // BuiltInRegistries.BLOCK returns air for an unknown id, so air is treated as
                // unresolved and the raw id is shown instead of air's name.
                final Block block = BuiltInRegistries.BLOCK.get(id);
                final Component name = block == Blocks.AIR ? Component.literal(id.toString()) : block.getName();
                lines.add(Component.translatable("brirevio.requirement.block", name));
            } else if (context instanceof RegistryLikeTagCondition<?> tagCondition) {
                // Tags are shown as "#" followed by the tag's identifier, such as "#ns:path".
                lines.add(Component.translatable(
                    "brirevio.requirement.block_tag",
                    Component.literal("#" + tagCondition.getTag().location())
                ));
            }
        } catch (final Exception exception) {
            EvolutionHints.LOGGER.debug("Could not build a block evolution requirement", exception);
        }
    }

    /**
     * Reads discovered Pokédex data from Cobblemon's client singleton.
     * This method is invoked only while rendering with Shift held.
     */
    public static boolean isKnown(final @Nullable Species species) {
        // A null target, a missing Pokédex, an unregistered entry and any exception all give
        // false, so every uncertain case hides the target.
        if (species == null) {
            return false;
        }

        try {
            final ClientPokedexManager pokedex = CobblemonClient.INSTANCE.getClientPokedexData();
            // Any knowledge level other than UNREGISTERED counts as known.
            return pokedex != null
                && pokedex.getHighestKnowledgeForSpecies(species.getResourceIdentifier()) != PokedexEntryProgress.UNREGISTERED;
        } catch (final Exception exception) {
            // A missing Pokédex snapshot is not a reason to disclose a target.
            EvolutionHints.LOGGER.debug("Could not read Pokédex knowledge for {}", species.getResourceIdentifier(), exception);
            return false;
        }
    }
}
