/*
 * Tests EvolutionHintsResolver on two species that are put into PokemonSpecies when the class
 * loads: IVYSAUR, with Normal and Mega X forms, and OTHER, under a non-cobblemon namespace.
 * Helpers wrap the given evolutions in a fresh Normal form on a new IVYSAUR Pokémon and turn each
 * hint's requirements into strings. The cases cover target lookup, form aspects, requirement
 * lines, failed results, form changes and Pokédex knowledge.
 */
package com.brirevio.client;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.api.conditional.*;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokemon.*;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.pokemon.requirement.Requirement;
import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.pokemon.*;
import com.cobblemon.mod.common.pokemon.evolution.variants.*;
import com.cobblemon.mod.common.pokemon.requirements.*;

import java.util.*;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import org.junit.jupiter.api.Test;

class EvolutionHintsResolverTest {
    private static final Species IVYSAUR = register("cobblemon:ivysaur", form("Normal"), form("Mega X"));
    private static final Species OTHER = register("addon:perrserker", form("Normal"));

    /**
     * A Requirement the resolver has no text for; the expected fallback line names it by its
     * simple class name, Custom.
     */
    private record Custom() implements Requirement {
    }

    private static Species register(final String id, final FormData... forms) {
        final Species species = new Species(ResourceLocation.tryParse(id), List.of(forms));
        PokemonSpecies.register(species);
        return species;
    }

    private static FormData form(final String name, final Evolution... evolutions) {
        // A form's only aspect is its lower-cased name, so form("Mega X") carries "mega x".
        return new FormData(name, List.of(name.toLowerCase()), List.of(evolutions));
    }

    private static Evolution to(final String species, final Requirement... requirements) {
        return new LevelUpEvolution(new PokemonProperties(species, null, Set.of()), List.of(requirements));
    }

    private static List<EvolutionHint> resolve(final Evolution... evolutions) {
        // Each call gets a new Pokémon; changedFormIsNotServedFromTheCache tests reuse of one
        // Pokémon.
        return EvolutionHintsResolver.resolve(new Pokemon(IVYSAUR, form("Normal", evolutions)));
    }

    private static List<String> texts(final EvolutionHint hint) {
        return hint.requirements().stream().map(Component::getString).toList();
    }

    @Test
    void targetsResolveByBareIdNamespacedIdOrAnotherNamespacesPath() {
        final List<EvolutionHint> hints = resolve(to("ivysaur"), to("cobblemon:ivysaur"), to("perrserker"), to("not a species"));
        // Expected in order: the bare and the namespaced ivysaur ids give IVYSAUR, "perrserker"
        // finds OTHER by its path under addon, and an unknown id keeps a hint with a null target.
        // Arrays.asList is used because List.of would reject that null.
        assertEquals(Arrays.asList(IVYSAUR, IVYSAUR, OTHER, null), hints.stream().map(EvolutionHint::targetSpecies).toList());
    }

    @Test
    void blankResultSpeciesKeepsTheSpeciesWithTheFormsAspects() {
        // A blank species keeps IVYSAUR. "megax" is "Mega X" lower-cased without its space, which
        // is how getFormByShowdownId compares names, and that form's "mega x" aspect is expected
        // beside "shiny".
        final EvolutionHint hint = resolve(new LevelUpEvolution(new PokemonProperties(" ", "megax", Set.of("shiny")), List.of())).get(0);
        assertSame(IVYSAUR, hint.renderable().species());
        assertEquals(Set.of("shiny", "mega x"), hint.renderable().aspects());
    }

    @Test
    void requirementLines() {
        final PokemonProperties ivysaur = to("ivysaur").getResult();
        final List<EvolutionHint> hints = resolve(
            new ItemInteractionEvolution(ivysaur, List.of(), ResourceLocation.tryParse("cobblemon:thunder_stone")),
            new TradeEvolution(ivysaur, List.of()),
            new BlockClickEvolution(ivysaur, List.of(), new RegistryLikeIdentifierCondition<>(ResourceLocation.tryParse("moss_block"))),
            new BlockClickEvolution(ivysaur, List.of(), new RegistryLikeIdentifierCondition<>(ResourceLocation.tryParse("no_block"))),
            new BlockClickEvolution(ivysaur, List.of(), new RegistryLikeTagCondition<>(new TagKey<>(ResourceLocation.tryParse("c:ice")))),
            to("ivysaur", new LevelRequirement(16), new FriendshipRequirement(160), new LevelRequirement(20), new FriendshipRequirement(200)),
            to("ivysaur", new Custom()),
            to("ivysaur"));
        // One list per evolution. Item and trade give header text. Ids without a namespace read as
        // minecraft:, with moss_block shown by name and no_block raw. A tag shows with #. Repeated
        // level or friendship requirements give one line each. An unknown type is named, and no
        // requirements gives the placeholder.
        assertEquals(List.of(
            List.of("Use Thunder Stone"),
            List.of("Trade"),
            List.of("Use on Moss Block"),
            List.of("Use on minecraft:no_block"),
            List.of("Use on a block in #c:ice"),
            List.of("Level up", "High friendship"),
            List.of("Special condition (Custom)"),
            List.of("Unknown requirements")
        ), hints.stream().map(EvolutionHintsResolverTest::texts).toList());
    }

    @Test
    void evolutionsThatAllFailToResolveLeaveOnePlaceholder() {
        final List<EvolutionHint> hints = resolve(new TradeEvolution(null, List.of()), new TradeEvolution(null, List.of()));
        // Two results that cannot be resolved still yield a single hint, with a null target and
        // the placeholder, not one hint per evolution.
        assertEquals("[null [Unknown requirements]]", hints.stream().map(hint -> hint.targetSpecies() + " " + texts(hint)).toList().toString());
    }

    @Test
    void changedFormIsNotServedFromTheCache() {
        final Pokemon pokemon = new Pokemon(IVYSAUR, form("Normal", to("ivysaur")));
        assertSame(IVYSAUR, EvolutionHintsResolver.resolve(pokemon).get(0).targetSpecies());
        pokemon.setForm(form("Galar", to("perrserker")));
        // One Pokémon object is resolved twice; after setForm, the answer must follow the Galar
        // form's evolution to OTHER.
        assertSame(OTHER, EvolutionHintsResolver.resolve(pokemon).get(0).targetSpecies());
    }

    @Test
    void onlyRegisteredSpeciesAreKnown() {
        final ClientPokedexManager pokedex = new ClientPokedexManager();
        pokedex.knowledge().put(IVYSAUR.getResourceIdentifier(), PokedexEntryProgress.ENCOUNTERED);
        // The Pokédex is set on the static CobblemonClient.INSTANCE for isKnown to read. It marks
        // only IVYSAUR encountered, so OTHER falls to UNREGISTERED through getOrDefault.
        CobblemonClient.INSTANCE.setClientPokedexData(pokedex);
        assertTrue(EvolutionHintsResolver.isKnown(IVYSAUR));
        assertFalse(EvolutionHintsResolver.isKnown(OTHER));
        // This clears the shared singleton for later tests; with no Pokédex set, even IVYSAUR must
        // count as unknown.
        CobblemonClient.INSTANCE.setClientPokedexData(null);
        assertFalse(EvolutionHintsResolver.isKnown(IVYSAUR));
    }
}
