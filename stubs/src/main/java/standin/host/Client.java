// Stand-in host start, client half, loaded through Mixin's transformer: opens the PC screen as the arguments
// say and returns the draw log of one frame.
package standin.host;

import com.cobblemon.mod.common.api.conditional.*;
import com.cobblemon.mod.common.api.pokedex.PokedexEntryProgress;
import com.cobblemon.mod.common.api.pokemon.*;
import com.cobblemon.mod.common.api.pokemon.evolution.Evolution;
import com.cobblemon.mod.common.api.storage.player.client.ClientPokedexManager;
import com.cobblemon.mod.common.client.CobblemonClient;
import com.cobblemon.mod.common.client.gui.pc.*;
import com.cobblemon.mod.common.pokemon.*;
import com.cobblemon.mod.common.pokemon.evolution.variants.*;
import com.cobblemon.mod.common.pokemon.requirements.*;

import java.util.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class Client {
    private Client() {
    }

    public static String run(final String[] args) {
        // Unlike Cobblemon, which loads species from data files, they are registered in code here.
        // The check skips this on later runs because the child loader, and the registry it holds,
        // lasts as long as the JVM.
        if (PokemonSpecies.getSpecies().isEmpty()) {
            registerSpecies();
        }
        final Map<String, String> options = new HashMap<>();
        for (int index = 0; index < args.length; index++) {
            options.put(args[index], args[index].equals("--shift") ? "" : args[++index]);
        }
        final StringBuilder out = new StringBuilder();
        final ClientPokedexManager pokedex = new ClientPokedexManager();
        for (final Pokemon pokemon : pokemon(options.get("--dex"), out)) {
            pokedex.knowledge().put(pokemon.getSpecies().getResourceIdentifier(), PokedexEntryProgress.CAUGHT);
        }
        CobblemonClient.INSTANCE.setClientPokedexData(pokedex);

        final PCGUI gui = new PCGUI(pokemon(options.get("--party"), out), pokemon(options.get("--box"), out));
        for (final StorageSlot slot : gui.getStorage().getSlots()) {
            if (options.containsKey("--tooltip") && slot.getPokemon() != null) {
                slot.setTooltip(Tooltip.create(Component.literal(options.get("--tooltip"))));
            }
        }
        final Minecraft minecraft = Minecraft.getInstance();
        // Unlike Minecraft.setScreen, assigning the field calls neither the old screen's removed
        // nor the new screen's init.
        minecraft.screen = gui;
        minecraft.shiftDown = options.containsKey("--shift");
        minecraft.drawLog.clear();
        final String[] mouse = options.getOrDefault("--mouse", "0,0").split(",");
        // The game calls this from its render loop every frame, whereas here a single frame is
        // drawn directly.
        gui.renderWithTooltip(new GuiGraphics(400, 240), Integer.parseInt(mouse[0]), Integer.parseInt(mouse[1]), 0.0F);
        minecraft.drawLog.forEach(line -> out.append(line).append('\n'));
        return out.toString();
    }

    // Species ids, bare or namespaced, each optionally followed by "/form"; unknown ones are reported and skipped.
    private static List<Pokemon> pokemon(final String ids, final StringBuilder out) {
        final List<Pokemon> result = new ArrayList<>();
        for (final String id : ids == null || ids.isBlank() ? new String[0] : ids.split(",")) {
            final String[] parts = id.split("/", 2);
            final ResourceLocation location = ResourceLocation.tryParse(parts[0].contains(":") ? parts[0] : "cobblemon:" + parts[0]);
            final Species species = location == null ? null : PokemonSpecies.getByIdentifier(location);
            final FormData form = species == null ? null : parts.length > 1 ? species.getFormByName(parts[1]) : species.getForms().get(0);
            if (form == null) {
                out.append("unknown species or form ").append(id).append(", skipped\n");
            } else {
                result.add(new Pokemon(species, form));
            }
        }
        return result;
    }

    private static void registerSpecies() {
        register("charmander", form("Normal", new LevelUpEvolution(result("charmeleon"), List.of(new LevelRequirement(16)))));
        register("eevee", form("Normal",
            new BlockClickEvolution(result("leafeon"), List.of(), new RegistryLikeIdentifierCondition<>(ResourceLocation.tryParse("moss_block"))),
            new BlockClickEvolution(result("glaceon"), List.of(), new RegistryLikeTagCondition<>(new TagKey<>(ResourceLocation.tryParse("ice"))))));
        register("pikachu", form("Normal", new ItemInteractionEvolution(result("raichu"), List.of(), id("thunder_stone"))));
        register("poliwhirl", form("Normal", new TradeEvolution(result("politoed"), List.of(new HeldItemRequirement(id("kings_rock"))))));
        register("golbat", form("Normal", new LevelUpEvolution(result("crobat"), List.of(new FriendshipRequirement(160)))));
        // Only the Galarian form evolves, into a species of another namespace named by its path alone.
        register("meowth", form("Normal"), form("Galar", new LevelUpEvolution(result("perrserker"), List.of(new LevelRequirement(28)))));
        // A blank result species changes only the form.
        register("darmanitan", form("Normal", new LevelUpEvolution(new PokemonProperties("", "Zen", Set.of()), List.of())), form("Zen"));
        // Nothing is registered as urshifu.
        register("kubfu", form("Normal", new LevelUpEvolution(result("urshifu"), List.of(new LevelRequirement(40)))));
        register("charmeleon", form("Normal"));
        register("leafeon", form("Normal"));
        PokemonSpecies.register(new Species(ResourceLocation.fromNamespaceAndPath("addon", "perrserker"), List.of(form("Normal"))));
    }

    private static void register(final String species, final FormData... forms) {
        PokemonSpecies.register(new Species(id(species), List.of(forms)));
    }

    private static FormData form(final String name, final Evolution... evolutions) {
        return new FormData(name, name.equals("Normal") ? List.of() : List.of(name.toLowerCase()), List.of(evolutions));
    }

    private static PokemonProperties result(final String species) {
        return new PokemonProperties(species, null, Set.of());
    }

    private static ResourceLocation id(final String path) {
        return ResourceLocation.fromNamespaceAndPath("cobblemon", path);
    }
}
