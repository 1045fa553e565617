package com.peldenia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * Alerts, commands and the config file, as the stand-in client drives them.
 */
class PeldeNiaClientTest extends GameTest {
    private static final String NEW = "mainhand diamond_pickaxe 1561 0 tool";
    private static final String WORN = "mainhand diamond_pickaxe 1561 800 tool";

    @Test
    void startLoadsTheModOnceEachTime() throws Exception {
        // A first start runs before the counted one, so listeners or commands registered twice by
        // a repeat load would print each line twice.
        play(NEW, WORN);
        String output = play("/peldenia status", NEW, WORN);
        assertEquals(1, count(output, "[chat] Alert mode:"), output);
        assertEquals(1, count(output, "[chat] ⚠"), output);
    }

    @Test
    void onUseAlertsWhenDamageRises() throws Exception {
        String output = play(NEW, WORN);
        // The default sound plays at volume 0.8 and pitch 1.0. 761 is 1561 minus 800, and 761 *
        // 100 / 1561 = 48.75 shows as 48%.
        assertEquals("[chat] ⚠ Warning! [diamond_pickaxe] is about to break: 761 durability left (48%)"
                + System.lineSeparator() + "[sound] block.note_block.pling 0.8 1.0" + System.lineSeparator(), output);
    }

    @Test
    void onPickupAlertsOnlyWhenAWornItemComesIn() throws Exception {
        config("{\"alertMode\": \"ON_PICKUP\"}");
        // Wear on the held diamond pickaxe stays silent in this mode. Only the iron pickaxe
        // arriving already worn alerts, and its later wear does not.
        String output = play(NEW, "mainhand diamond_pickaxe 1561 1000 tool", WORN.replace("diamond", "iron"),
                "mainhand iron_pickaxe 1561 1200 tool");
        assertEquals(1, count(output, "[chat]"), output);
        assertTrue(output.contains("[iron_pickaxe]"), output);
    }

    @Test
    void armorAlertsWhenEnabled() throws Exception {
        config("{\"armor\": {\"enabled\": true}}");
        String output = play("feet boots 100 0 equippable", "feet boots 100 60 equippable");
        // 60 damage on a max of 100 leaves 40, which is 40%.
        assertTrue(output.contains("[boots] is about to break: 40 durability left (40%)"), output);
    }

    @Test
    void alertGoesToTheChosenOutputsWithItsSound() throws Exception {
        config("{\"alertOutput\": \"ACTION_BAR\", \"sound\": {\"volume\": 50, \"sound\": \"BELL\"}}");
        String output = play(NEW, WORN);
        assertEquals(0, count(output, "[chat]"), output);
        assertTrue(output.contains("[action bar] ⚠ Warning! [diamond_pickaxe]"), output);
        // A volume setting of 50 is printed as 0.5, so the setting is read as a percent of full
        // volume.
        assertTrue(output.contains("[sound] block.note_block.bell 0.5 1.0"), output);

        config("{\"alertOutput\": \"BOTH\", \"sound\": {\"enabled\": false}}");
        output = play(NEW, WORN);
        // With the sound off, the only bracketed lines are the chat line and the action bar line.
        assertEquals(2, count(output, "["), output);
        assertEquals(1, count(output, "[action bar] ⚠"), output);
    }

    @Test
    void modeCommandSavesAndAnswers() throws Exception {
        String output = play("/peldenia mode on_pickup");
        assertEquals("[chat] Alert mode set to on pickup" + System.lineSeparator(), output);
        // The match relies on the space after the colon that the pretty-printing serializer
        // writes.
        assertTrue(Files.readString(CONFIG).contains("\"alertMode\": \"ON_PICKUP\""));
    }

    @Test
    void hudCommandSavesAndAnswers() throws Exception {
        String output = play("/peldenia hud on");
        assertEquals("[chat] Durability HUD on" + System.lineSeparator(), output);
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": true"));
    }

    @Test
    void statusAnswersModeAndHud() throws Exception {
        // With no config file, the defaults are on-use alerts and the HUD off.
        assertEquals("[chat] Alert mode: on use, durability HUD: off" + System.lineSeparator(), play("/peldenia status"));
    }

    @Test
    void commandChangesOutlastARestart() throws Exception {
        play("/peldenia mode on_pickup", "/peldenia hud on");
        // The second start reads the mode and HUD state saved by the first start's commands.
        assertTrue(play("/peldenia status").contains("Alert mode: on pickup, durability HUD: on"));
    }

    @Test
    void unknownOrIncompleteCommandsAnswerWithAnError() throws Exception {
        String output = play("/peldenia mode sideways", "/peldenia", "/peldenia hud on extra");
        assertEquals(3, count(output, "[error] "), output);
        // An unknown value, the bare root and a trailing extra word each fail. Since no command
        // ran, no config file was written.
        assertTrue(Files.notExists(CONFIG));
    }

    @Test
    void thresholdsInAnyOrderFireHighestFirstOncePerRise() throws Exception {
        config("{\"thresholds\": [10, 50, 25, 50]}");
        // 20% left is under 50 and 25: one alert now, the next on the next rise, then none.
        String output = play("mainhand axe 100 0 tool", "mainhand axe 100 80 tool", "mainhand axe 100 81 tool",
                "mainhand axe 100 82 tool", "mainhand axe 100 90 tool", "mainhand axe 100 91 tool");
        // 80 damage fires the alert for 50 and 81 fires the one for 25, giving the 19% line
        // asserted below. The third alert is the 10 threshold at 90 or 91. The duplicate 50 adds
        // nothing.
        assertEquals(3, count(output, "[chat]"), output);
        assertTrue(output.contains("19 durability left (19%)"), output);
    }

    @Test
    void lastPointAlertsOnceAndSilencesOnePercent() throws Exception {
        config("{\"thresholds\": [1]}");
        // The sword's last point comes at 0%, the trident's after its 1% alert.
        String output = play("mainhand sword 200 0 weapon", "mainhand sword 200 199 weapon", "mainhand sword 200 200 weapon",
                "mainhand trident 1000 0 weapon", "mainhand trident 1000 990 weapon", "mainhand trident 1000 999 weapon");
        // 1 left of 200 is 0.5%, shown as 0%, so the sword's 1% alert and its last-point alert
        // fall on one line. The trident gives two: at 10 left (1%), then at 1 left.
        assertEquals(3, count(output, "[chat]"), output);
        assertTrue(output.contains("[sword] is about to break: 1 durability left (0%)"), output);
    }

    @Test
    void repairOrSwapLetsThresholdsFireAgain() throws Exception {
        String output = play("mainhand hoe 100 0 tool", "mainhand hoe 100 60 tool", "mainhand hoe 100 55 tool",
                "mainhand hoe 100 60 tool", "mainhand shovel 100 60 tool", "mainhand shovel 100 61 tool");
        // Two alerts come from the hoe at 60, before and after its repair to 55, and one comes
        // from the shovel after the swap.
        assertEquals(3, count(output, "[chat]"), output);
    }

    @Test
    void untrackedStacksNeverAlertAndEmptySlotsForget() throws Exception {
        String output = play("mainhand stick 100 0", "mainhand stick 100 90",
                "mainhand glass 0 0 tool", "mainhand glass 0 5 tool",
                "head helmet 100 0 equippable", "head helmet 100 90 equippable",
                "offhand shears 100 0 tool", "offhand shears 100 60 tool", "offhand empty",
                "offhand shears 100 60 tool", "offhand shears 100 61 tool");
        // Only the shears alert: once at 60, and again at 61 after the empty slot cleared them,
        // reporting 39 left. The stick has no kind, the glass has no max, and armor alerts are off
        // by default.
        assertEquals(2, count(output, "[chat]"), output);
        assertTrue(output.contains("39 durability left"), output);
    }
}
