/*
 * Tests the durability HUD by writing the config file, feeding equipment lines plus a "hud" line
 * that draws one frame, and matching the printed draw calls. An equipment line gives the slot,
 * item id, max damage, current damage and kind.
 */
package com.peldenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The durability HUD, drawn by the stand-in client's "hud" line.
 */
class DurabilityHudRendererTest extends GameTest {
    private static final String PICKAXE = "mainhand diamond_pickaxe 1561 800 tool";

    @Test
    void drawsTheMainHandRowAboveTheHotbarMovedByTheOffsets() throws Exception {
        config("{\"hud\": {\"enabled\": true, \"offsetX\": 10, \"offsetY\": -5}}");
        String n = System.lineSeparator();
        // The text prints twice: first a 55000000 copy one pixel right and down as its shadow,
        // then the white text. 761 is 1561 minus 800, and 761 * 100 / 1561 = 48.75 shows as 48%.
        assertEquals("item diamond_pickaxe 172 193" + n
                + "text \"761/1561 (48%)\" 191 197 55000000 false" + n
                + "text \"761/1561 (48%)\" 190 196 FFFFFFFF false" + n, play(PICKAXE, "hud"));
    }

    @Test
    void displayModesAndColourBreakpoints() throws Exception {
        config("{\"hud\": {\"enabled\": true, \"displayMode\": \"REMAINING\"}}");
        String output = play("mainhand axe 100 74 tool", "hud", "mainhand axe 100 75 tool", "hud",
                "mainhand axe 100 89 tool", "hud", "mainhand axe 100 90 tool", "hud");
        // With a max of 100, what is left equals the percent. 26 is white, 25 and 11 are FFFFAA00
        // and 10 is FFFF5555, so the colour steps at 25% and at 10%.
        for (String drawn : new String[] {"26\" \\d+ \\d+ FFFFFFFF", "25\" \\d+ \\d+ FFFFAA00",
                "11\" \\d+ \\d+ FFFFAA00", "10\" \\d+ \\d+ FFFF5555"}) {
            assertTrue(Pattern.compile("text \"" + drawn).matcher(output).find(), output);
        }
        config("{\"hud\": {\"enabled\": true, \"displayMode\": \"FRACTION\"}}");
        assertTrue(play(PICKAXE, "hud").contains("text \"761/1561\""));
        config("{\"hud\": {\"enabled\": true, \"displayMode\": \"REMAINING_PERCENT\"}}");
        assertTrue(play(PICKAXE, "hud").contains("text \"761 (48%)\""));
    }

    @Test
    void offhandAndArmorRowsOnlyWhenSet() throws Exception {
        String[] lines = {PICKAXE, "offhand shield 336 0 weapon", "head helmet 100 30 equippable", "hud"};
        config("{\"hud\": {\"enabled\": true}}");
        String output = play(lines);
        assertEquals(1, count(output, "item "), output);

        config("{\"hud\": {\"enabled\": true, \"showBar\": true, \"showOffhand\": true}, \"armor\": {\"showInHud\": true}}");
        output = play(lines);
        // Without offsets the main-hand row sits at 162,198, so turning the bar on moves the row
        // left. The helmet row and its bar sit above it.
        assertTrue(output.contains("item diamond_pickaxe 130 198"), output);
        assertTrue(output.contains("fill 148 204 177 208 FFFFFFFF"), output);
        assertTrue(output.contains("item shield"), output);
        assertTrue(output.contains("item helmet 174 162"), output);
        assertTrue(output.contains("fill 192 168 234 172 FFFFFFFF"), output);
    }

    @Test
    void nothingDrawnWhenOffOrAfterF1() throws Exception {
        // The first hud draws nothing because the HUD starts off. After hud on, f1 hides it and a
        // second f1 brings it back for the last hud.
        String output = play(PICKAXE, "hud", "/peldenia hud on", "f1", "hud", "f1", "hud");
        assertEquals(1, count(output, "item "), output);
    }
}
