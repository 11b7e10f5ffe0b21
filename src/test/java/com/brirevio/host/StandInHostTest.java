/*
 * Drives the mod end to end through Loader.run, which takes space-separated flags for party, box,
 * tooltip, cursor, Shift and Pokédex entries. It returns one frame's draw calls as text lines in
 * the GuiGraphics log format. The tests assert on that text: the Shift tooltip summary, the
 * per-slot evolution indicator, and the panel beside the cursor that flips near the right edge.
 */
package com.brirevio.host;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import standin.host.Loader;

// Through the stand-in host start: the mod loaded as NeoForge loads it, its mixins applied.
class StandInHostTest {
    /**
     * Every frame built from BOX holds Shift, and its trailing --mouse is left open so each call
     * appends its own cursor coordinates.
     */
    private static final String BOX = "--box eevee,charmeleon,charmeleon,charmeleon,charmeleon,eevee --shift --mouse ";

    private static String frame(final String args) throws Throwable {
        return Loader.run(args.split(" "));
    }

    @Test
    void slotTooltipGetsTheEvolutionSummaryWhileShiftIsHeld() throws Throwable {
        final String args = "--party eevee --tooltip Eevee --mouse 50,40";
        assertTrue(frame(args).endsWith("25x25\ntooltip \"Eevee\" at 62,28 z=300\n"));
        final String shifted = frame(args + " --shift");
        // With Shift, the test expects a blank line, an Evolutions heading and one indented ???
        // line per evolution. Font.split wraps the tag line and strips the leading space, so
        // "#minecraft:ice" starts unindented.
        assertTrue(shifted.endsWith("""
            z=550
            tooltip "Eevee" at 62,28 z=300
            tooltip "" at 62,38 z=300
            tooltip "Evolutions" at 62,48 z=300
            tooltip "  ???: Use on Moss Block" at 62,58 z=300
            tooltip "  ???: Use on a block in" at 62,68 z=300
            tooltip "#minecraft:ice" at 62,78 z=300
            """), shifted);
    }

    @Test
    void indicatorMarksEachSlotThatCanEvolveWhileShiftIsHeld() throws Throwable {
        final String args = "--party charmander,charmeleon --box charmeleon,meowth/galar";
        assertFalse(frame(args).contains("blit"));
        final String shifted = frame(args + " --shift");
        assertTrue(shifted.contains("\nblit brirevio:textures/gui/evolution_indicator.png at 49,53 9x9 from 0,0 16x16 of 16x16 z=550\n"));
        assertTrue(shifted.contains("\nblit brirevio:textures/gui/evolution_indicator.png at 126,53 9x9 "));
        // Without Shift there is no blit; with Shift there are exactly two, since splitting on
        // "blit" leaves three pieces. The expected line has no " missing", so the texture must be
        // on the classpath.
        assertEquals(3, shifted.split("blit").length);
    }

    @Test
    void panelShowsEachTargetBesideTheCursorAndFlipsNearTheRightEdge() throws Throwable {
        final String panel = frame(BOX + "110,50 --dex leafeon");
        // At 110,50 the border starts 11 right of and 13 above the cursor, and spans 152 by 87.
        assertTrue(panel.contains("fill 121,37 to 273,124 #FF4A4A4A z=600"), "border right of the cursor");
        assertTrue(panel.contains("text \"Evolutions\" at 128,44 #FFFFFFFF shadow z=600"));
        assertTrue(panel.contains("""
            model cobblemon:leafeon aspects [] at 138,60 scale 4.5 z=600
            scissor off z=600
            text "Leafeon" at 154,60 #FFFFFFFF shadow z=600
            text "Use on Moss Block" at 154,70 #FFB8B8B8 z=600
            """));
        // Without a --dex entry, the other target shows a grey "?" and "???" in place of its model
        // and name.
        assertTrue(panel.contains("text \"?\" at 135,92 #FF9A9A9A z=600\ntext \"???\" at 154,86 #FF9A9A9A shadow z=600"));
        // Near the right edge the same 152-wide border instead ends 11 left of the cursor: 240 -
        // 11 = 229.
        assertTrue(frame(BOX + "240,50").contains("fill 77,37 to 229,124 #FF4A4A4A z=600"), "border left of the cursor");
        assertFalse(frame("--box eevee --shift --mouse 130,50").contains("Evolutions"), "empty slot");
        assertFalse(frame("--box eevee --mouse 110,50").contains("Evolutions"), "no Shift");
    }
}
