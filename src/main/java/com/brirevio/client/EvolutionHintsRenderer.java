/*
 * Draws evolution hints on Cobblemon's PC and party storage screen, and only while Shift is held.
 * Slots whose form lists an evolution get a small indicator icon. For the hovered slot, hints from
 * EvolutionHintsResolver.resolve take one of two paths. If the slot has no tooltip of its own, a
 * custom panel with a model preview per target is drawn. Otherwise the hints are appended as text
 * lines to the slot's deferred tooltip. On both paths a target's name and model appear only when
 * isKnown reports it registered, and that is checked on every draw rather than cached.
 */
package com.brirevio.client;

import com.cobblemon.mod.common.client.gui.PokemonGuiUtilsKt;
import com.cobblemon.mod.common.client.gui.ProfileTransformType;
import com.cobblemon.mod.common.client.gui.pc.BoxStorageSlot;
import com.cobblemon.mod.common.client.gui.pc.PCGUI;
import com.cobblemon.mod.common.client.gui.pc.PartyStorageSlot;
import com.cobblemon.mod.common.client.gui.pc.StorageSlot;
import com.cobblemon.mod.common.client.gui.pc.StorageWidget;
import com.cobblemon.mod.common.client.render.models.blockbench.FloatingState;
import com.cobblemon.mod.common.entity.PoseType;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.cobblemon.mod.common.util.math.QuaternionUtilsKt;
import com.brirevio.EvolutionHints;
import com.brirevio.mixin.StorageWidgetAccessor;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Renders the slot indicator and shift-tooltip for party and PC Pokémon.
 * Targets that the player's Pokédex has not registered are shown as unknown.
 */
public final class EvolutionHintsRenderer {

    /**
     * Texture in the mod's own namespace; renderIndicator draws it whole, scaled down to 9x9.
     */
    private static final ResourceLocation INDICATOR_TEXTURE =
        ResourceLocation.fromNamespaceAndPath(EvolutionHints.MODID, "textures/gui/evolution_indicator.png");

    /**
     * Side of the square preview box in pixels; the model and the question mark are laid out
     * inside it, and the minimum row height of 23 leaves room for it plus one pixel.
     */
    private static final int PREVIEW_SIZE = 22;
    /**
     * Wrap width for name and requirement text in both the panel and the appended tooltip lines;
     * longer text is split over several lines by Font.split.
     */
    private static final int TEXT_WIDTH = 190;
    /**
     * Colours are ARGB ints as GuiGraphics.fill and drawString take them; the high byte is alpha,
     * so the background is nearly opaque and the divider mostly transparent.
     */
    private static final int PANEL_BACKGROUND = 0xF2181818;
    private static final int PANEL_BORDER = 0xFF4A4A4A;
    private static final int PANEL_ACCENT = 0xFF4CC35A;
    private static final int DIVIDER = 0x35FFFFFF;
    private static final int TEXT_PRIMARY = 0xFFFFFFFF;
    private static final int TEXT_SECONDARY = 0xFFB8B8B8;
    private static final int TEXT_UNKNOWN = 0xFF9A9A9A;

    private EvolutionHintsRenderer() {
    }

    /**
     * Draws the compact "can evolve" icon on a slot while shift is held.
     */
    public static void renderIndicator(final GuiGraphics context, final Pokemon pokemon, final int slotX, final int slotY) {
        // Shift is tested first. hasEvolution only checks whether the current form lists
        // evolutions, so it is cheap enough for every slot on every frame and never touches the
        // resolver's cache.
        if (!Screen.hasShiftDown() || !EvolutionHintsResolver.hasEvolution(pokemon)) {
            return;
        }

        // Places the icon at the slot's lower left: one pixel in and 15 down from the slot origin.
        final int x = slotX + 1;
        final int y = slotY + 15;
        final PoseStack pose = context.pose();

        // Lift the icon above the slot's sprite.
        pose.pushPose();
        // Z 550 is below the 600 used by drawTooltip, so an open panel covers the icons.
        pose.translate(0.0D, 0.0D, 550.0D);
        // Draws the full 16x16 texture (u and v at 0, a 16x16 region of a 16x16 image) scaled into
        // a 9x9 square.
        context.blit(INDICATOR_TEXTURE, x, y, 9, 9, 0.0F, 0.0F, 16, 16, 16, 16);
        // Popping keeps the translation from leaking into whatever the screen draws next.
        pose.popPose();
    }

    /**
     * Draws the evolution panel for the hovered Pokémon when its slot has no
     * tooltip of its own.
     */
    public static void renderTooltip(final PCGUI gui, final GuiGraphics context, final int mouseX, final int mouseY) {
        if (!Screen.hasShiftDown()) {
            return;
        }

        final StorageSlot hovered = findHoveredSlot(gui, mouseX, mouseY);
        // This path only handles slots without their own tooltip; augmentDeferredTooltip uses the
        // opposite check, so a hovered slot gets exactly one of the two.
        if (hovered == null || hovered.getTooltip() != null) {
            return;
        }

        final Pokemon pokemon = hovered.getPokemon();
        if (pokemon == null) {
            return;
        }

        // resolve returns its cached list while the same Pokémon with the same species and form
        // stays hovered, so calling it every frame does not rebuild the hints.
        final List<EvolutionHint> hints = EvolutionHintsResolver.resolve(pokemon);
        // Empty when the Pokémon has no evolutions or resolving failed, and then nothing is drawn.
        if (hints.isEmpty()) {
            return;
        }

        drawTooltip(context, hints, mouseX, mouseY);
    }

    /**
     * Appends the same summary to lines collected for a deferred tooltip.
     *
     * @return an augmented tooltip, or the original list when unavailable
     */
    public static List<FormattedCharSequence> augmentDeferredTooltip(
        final PCGUI gui,
        final Font font,
        final List<FormattedCharSequence> lines,
        final int mouseX,
        final int mouseY
    ) {
        // Each early return hands back the caller's list unchanged, so the deferred tooltip draws
        // exactly as it would without this class.
        if (!Screen.hasShiftDown()) {
            return lines;
        }

        final StorageSlot hovered = findHoveredSlot(gui, mouseX, mouseY);
        // The inverse of renderTooltip's check: lines are appended only for slots that do have a
        // tooltip.
        if (hovered == null || hovered.getTooltip() == null) {
            return lines;
        }

        final Pokemon pokemon = hovered.getPokemon();
        if (pokemon == null) {
            return lines;
        }

        final List<EvolutionHint> hints = EvolutionHintsResolver.resolve(pokemon);
        if (hints.isEmpty()) {
            return lines;
        }

        // The capacity is only a starting size: the original lines, a blank line, the title and
        // one line per hint. Font.split can produce more lines, and the list grows as needed.
        final List<FormattedCharSequence> augmented = new ArrayList<>(lines.size() + hints.size() + 3);
        // Builds a new list rather than adding to lines, so the caller's list is left as it was.
        augmented.addAll(lines);
        // Blank line separating the original tooltip from the evolution summary.
        augmented.add(FormattedCharSequence.EMPTY);
        augmented.addAll(font.split(
            Component.translatable("brirevio.tooltip.title").withStyle(ChatFormatting.GREEN),
            TEXT_WIDTH
        ));

        for (final EvolutionHint hint : hints) {
            final Species target = hint.targetSpecies();
            // Null or unregistered targets are replaced by the unknown-target text, so no
            // unregistered species name appears.
            final Component targetName = EvolutionHintsResolver.isKnown(target)
                ? target.getTranslatedName()
                : Component.translatable("brirevio.unknown_target");
            // Two leading spaces indent each entry under the title. Example: a known target with
            // requirements A and B yields "  Name: A, B"; with no requirements it is just "
            // Name".
            final MutableComponent line = Component.literal("  ").append(targetName);

            if (!hint.requirements().isEmpty()) {
                line.append(Component.literal(": "));
                // Puts ", " before every requirement except the first, so the separators sit only
                // between entries.
                for (int index = 0; index < hint.requirements().size(); index++) {
                    if (index > 0) {
                        line.append(Component.literal(", "));
                    }
                    line.append(hint.requirements().get(index));
                }
            }

            // One hint can wrap onto several tooltip lines at TEXT_WIDTH.
            augmented.addAll(font.split(line, TEXT_WIDTH));
        }

        return augmented;
    }

    /**
     * Party slots are checked before box slots, and the first slot holding a visible Pokémon under
     * the cursor wins; returns null when the widget is absent or no slot matches.
     */
    private static StorageSlot findHoveredSlot(final PCGUI gui, final int mouseX, final int mouseY) {
        final StorageWidget storage = gui.getStorage();
        if (storage == null) {
            return null;
        }

        // The accessor interface is attached to StorageWidget by a mixin at runtime, so the cast
        // goes through Object for the compiler to accept it.
        final StorageWidgetAccessor accessor = (StorageWidgetAccessor) (Object) storage;
        for (final PartyStorageSlot slot : accessor.brirevio$getPartySlots()) {
            if (isHovered(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        for (final BoxStorageSlot slot : accessor.brirevio$getBoxSlots()) {
            if (isHovered(slot, mouseX, mouseY)) {
                return slot;
            }
        }

        return null;
    }

    private static boolean isHovered(final StorageSlot slot, final int mouseX, final int mouseY) {
        // Empty and hidden slots never count as hovered, so neither caller shows hints for them.
        return slot.getPokemon() != null && slot.shouldRender() && slot.isHovered(mouseX, mouseY);
    }

    /**
     * Works in two passes: first every hint is wrapped into a Row and measured, then the panel is
     * placed against the screen edges and drawn, so its size is known before anything is drawn.
     */
    private static void drawTooltip(final GuiGraphics context, final List<EvolutionHint> hints, final int mouseX, final int mouseY) {
        final Minecraft minecraft = Minecraft.getInstance();
        final Font font = minecraft.font;
        final Component title = Component.translatable("brirevio.tooltip.title");
        final List<Row> rows = new ArrayList<>(hints.size());

        // Starts at 150 pixels or the title width plus 12 of padding, whichever is larger, and
        // only widens from there.
        int panelWidth = Math.max(150, font.width(title) + 12);
        for (final EvolutionHint hint : hints) {
            final Species species = hint.targetSpecies();
            // Knowledge is read here at draw time, so a species registered while the screen is
            // open shows on the next frame even though the hints come from the resolver's cache.
            final boolean known = EvolutionHintsResolver.isKnown(species);
            final Component name = known
                ? species.getTranslatedName()
                : Component.translatable("brirevio.unknown_target");
            final List<FormattedCharSequence> nameLines = font.split(name, TEXT_WIDTH);
            final List<FormattedCharSequence> requirementLines = new ArrayList<>();

            for (final Component requirement : hint.requirements()) {
                requirementLines.addAll(font.split(requirement, TEXT_WIDTH));
            }
            // Gives each row at least one requirement line, so a hint with an empty list still
            // shows the unknown-requirement text.
            if (requirementLines.isEmpty()) {
                requirementLines.addAll(font.split(Component.translatable("brirevio.requirement.unknown"), TEXT_WIDTH));
            }

            // Widest wrapped line of this row, used to size the panel.
            int textWidth = 0;
            for (final FormattedCharSequence line : nameLines) {
                textWidth = Math.max(textWidth, font.width(line));
            }
            for (final FormattedCharSequence line : requirementLines) {
                textWidth = Math.max(textWidth, font.width(line));
            }

            // Each text line takes 10 pixels plus 2 of padding, but a row is never shorter than
            // 23. Example: one name line and one requirement line give 2 + 2*10 = 22, so 23 is
            // used; one name and three requirement lines give 42.
            final int rowHeight = Math.max(23, 2 + (nameLines.size() + requirementLines.size()) * 10);
            rows.add(new Row(known, hint, nameLines, requirementLines, rowHeight));
            // Covers the left offset of the text, which starts 32 pixels in past the margin and
            // preview, plus a right margin of 8.
            panelWidth = Math.max(panelWidth, 34 + textWidth + 8);
        }

        // 21 pixels hold the accent strip, title and divider; each row adds its height plus a
        // 3-pixel gap, and 3 more close the bottom. Example: a single 23-pixel row gives 21 + 26 +
        // 3 = 50.
        int panelHeight = 21;
        for (final Row row : rows) {
            panelHeight += row.height + 3;
        }
        panelHeight += 3;

        // The panel opens 12 pixels right of and 12 above the cursor.
        int x = mouseX + 12;
        int y = mouseY - 12;
        // Flips to the cursor's left when the panel would come within 4 pixels of the right edge.
        // Example: with guiWidth 400, mouseX 300 and panelWidth 150, 312 + 150 > 396, so x becomes
        // 300 - 150 - 12 = 138.
        if (x + panelWidth > context.guiWidth() - 4) {
            x = mouseX - panelWidth - 12;
        }
        // Vertically the panel is pushed up to end 4 pixels above the bottom instead of flipping.
        if (y + panelHeight > context.guiHeight() - 4) {
            y = context.guiHeight() - panelHeight - 4;
        }
        // The final clamp keeps the top-left corner at least 4 pixels inside the screen, so a
        // panel larger than the screen overflows the right or bottom edge rather than the top or
        // left.
        x = Math.max(4, x);
        y = Math.max(4, y);

        final PoseStack pose = context.pose();
        pose.pushPose();
        // Z 600 puts the panel above the slot indicators drawn at 550.
        pose.translate(0.0D, 0.0D, 600.0D);
        // The border is a rectangle one pixel larger on every side, and the background then covers
        // all but that one-pixel ring.
        context.fill(x - 1, y - 1, x + panelWidth + 1, y + panelHeight + 1, PANEL_BORDER);
        context.fill(x, y, x + panelWidth, y + panelHeight, PANEL_BACKGROUND);
        // Two-pixel accent strip across the top of the background.
        context.fill(x, y, x + panelWidth, y + 2, PANEL_ACCENT);
        context.drawString(font, title, x + 6, y + 6, TEXT_PRIMARY, true);
        // One-pixel divider under the title, inset 5 pixels on each side; rows begin two pixels
        // below it, at y + 21.
        context.fill(x + 5, y + 18, x + panelWidth - 5, y + 19, DIVIDER);

        int rowY = y + 21;
        for (final Row row : rows) {
            drawPreview(context, font, x + 5, rowY, row);

            int textY = rowY + 1;
            for (final FormattedCharSequence line : row.nameLines) {
                // Unregistered names use the dimmer colour; their text was already swapped for the
                // unknown-target string in the first pass.
                context.drawString(font, line, x + 32, textY, row.known ? TEXT_PRIMARY : TEXT_UNKNOWN, true);
                textY += 10;
            }
            for (final FormattedCharSequence line : row.requirementLines) {
                context.drawString(font, line, x + 32, textY, TEXT_SECONDARY, false);
                textY += 10;
            }

            // Advances by the same height plus 3-pixel gap used to compute panelHeight, so the
            // rows fill the panel exactly.
            rowY += row.height + 3;
        }
        // Pops the z lift so later draws are not affected.
        pose.popPose();
    }

    /**
     * Draws a framed box and, for a registered target with a renderable, its model inside;
     * otherwise, or if drawing the model throws, a centred question mark.
     */
    private static void drawPreview(
        final GuiGraphics context,
        final Font font,
        final int x,
        final int y,
        final Row row
    ) {
        // Translucent fill, then four one-pixel lines for the top, bottom, left and right edges.
        context.fill(x, y, x + PREVIEW_SIZE, y + PREVIEW_SIZE, 0x66000000);
        context.fill(x, y, x + PREVIEW_SIZE, y + 1, PANEL_BORDER);
        context.fill(x, y + PREVIEW_SIZE - 1, x + PREVIEW_SIZE, y + PREVIEW_SIZE, PANEL_BORDER);
        context.fill(x, y, x + 1, y + PREVIEW_SIZE, PANEL_BORDER);
        context.fill(x + PREVIEW_SIZE - 1, y, x + PREVIEW_SIZE, y + PREVIEW_SIZE, PANEL_BORDER);

        // Unregistered targets are never drawn as models, so their shape stays hidden.
        if (row.known && row.hint.renderable() != null) {
            final PoseStack pose = context.pose();
            // These flags record how far setup got, so the finally block undoes only what was
            // done; popping a pose never pushed or disabling a scissor never enabled would
            // unbalance those stacks.
            boolean scissorEnabled = false;
            boolean posePushed = false;

            try {
                // Clips drawing to the inside of the one-pixel frame so a large model cannot spill
                // over the row.
                context.enableScissor(x + 1, y + 1, x + PREVIEW_SIZE - 1, y + PREVIEW_SIZE - 1);
                scissorEnabled = true;
                pose.pushPose();
                posePushed = true;
                // Origin at the box's horizontal centre, one pixel below its top, then scaled 2.2
                // times in x and y.
                pose.translate(x + PREVIEW_SIZE / 2.0D, y + 1.0D, 0.0D);
                pose.scale(2.2F, 2.2F, 1.0F);
                // Fixed rotation of 13 degrees about X and 35 about Y.
                final Quaternionf rotation = QuaternionUtilsKt.fromEulerXYZDegrees(
                    new Quaternionf(),
                    new Vector3f(13.0F, 35.0F, 0.0F)
                );
                PokemonGuiUtilsKt.drawProfilePokemon(
                    row.hint.renderable(),
                    pose,
                    rotation,
                    PoseType.PROFILE,
                    new FloatingState(),
                    0.0F,
                    4.5F,
                    ProfileTransformType.PROFILE,
                    false,
                    1,
                    1,
                    1,
                    1,
                    0.0F,
                    0.0F,
                    0xD
                );
                // Returning skips the question mark; the finally block still runs first and
                // restores the pose and the scissor.
                return;
            } catch (final Exception exception) {
                // Logged at debug level only, then control falls through to the question mark, so
                // a model that fails to draw still leaves a usable panel.
                EvolutionHints.LOGGER.debug("Could not render an evolution target preview", exception);
            } finally {
                if (posePushed) {
                    pose.popPose();
                }
                if (scissorEnabled) {
                    context.disableScissor();
                }
            }
        }

        // Centred with integer division: for a glyph 5 pixels wide, x + (22 - 5) / 2 = x + 8; the
        // extra pixel nudges it down.
        final Component questionMark = Component.literal("?");
        context.drawString(
            font,
            questionMark,
            x + (PREVIEW_SIZE - font.width(questionMark)) / 2,
            y + (PREVIEW_SIZE - font.lineHeight) / 2 + 1,
            TEXT_UNKNOWN,
            false
        );
    }

    /**
     * Pre-wrapped text and measured height for one hint, built in drawTooltip's first pass and
     * read again while drawing so both passes agree.
     */
    private record Row(
        boolean known,
        EvolutionHint hint,
        List<FormattedCharSequence> nameLines,
        List<FormattedCharSequence> requirementLines,
        int height
    ) {
    }
}
