package com.peldenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The Mod Menu config screen, opened by the stand-in client's "menu" line.
 */
class ModMenuIntegrationTest extends GameTest {
    @Test
    void menuShowsLabelledOptionsAndClosesToItsParent() throws Exception {
        String output = play("menu", "menu", "close", "close");
        assertTrue(output.startsWith("[screen] PeldeNia Settings"), output);
        assertTrue(output.contains("Alert mode: On use (When to check"), output);
        assertTrue(output.contains("  Alert sound: Pling (Played"), output);
        assertTrue(output.contains("  Display mode: Left/max (percent) (How"), output);
        assertTrue(output.endsWith("[screen] none" + System.lineSeparator()), output);
        // The second close shows the first screen again, then the first close returns to none.
        assertEquals(4, output.split("\\[screen\\] PeldeNia Settings").length, output);
    }
}
