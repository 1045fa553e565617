/*
 * Defines the settings the client reads: alert mode, output and thresholds, plus sound, armor and
 * HUD groups, with defaults that apply until a saved file exists. AutoConfig builds the settings
 * screen from the annotations and stores the object as JSON through Gson. register must run before
 * get or save. get returns the live instance, which callers change directly before calling save.
 */
package com.peldenia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.shedaniel.autoconfig.AutoConfig;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;

@Config(name = PeldeNiaMod.MOD_ID)
public class PeldeNiaConfig implements ConfigData {

    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    @ConfigEntry.Gui.Tooltip
    public AlertMode alertMode = AlertMode.ON_USE;

    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
    @ConfigEntry.Gui.Tooltip
    public AlertOutput alertOutput = AlertOutput.CHAT;

    /**
     * Values are percents, and their order does not matter because the client sorts a copy. The
     * value 1 is also marked as fired when the last-point alert fires.
     */
    @ConfigEntry.Gui.Tooltip
    public List<Integer> thresholds = new ArrayList<>(Arrays.asList(50, 25, 10, 5, 1));

    @ConfigEntry.Gui.CollapsibleObject
    public SoundConfig sound = new SoundConfig();

    @ConfigEntry.Gui.CollapsibleObject
    public ArmorConfig armor = new ArmorConfig();

    @ConfigEntry.Gui.CollapsibleObject
    public HudConfig hud = new HudConfig();

    public static class SoundConfig {
        public boolean enabled = true;

        /**
         * A percent of full volume; the client divides it by 100.
         */
        @ConfigEntry.BoundedDiscrete(min = 0, max = 100)
        @ConfigEntry.Gui.Tooltip
        public int volume = 80;

        @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
        @ConfigEntry.Gui.Tooltip
        public AlertSound sound = AlertSound.PLING;
    }

    public static class ArmorConfig {
        /**
         * Armor is off by default, which means no armor alerts and no armor row.
         */
        public boolean enabled = false;

        @ConfigEntry.Gui.Tooltip
        public boolean showInHud = false;
    }

    public static class HudConfig {
        /**
         * The HUD starts hidden; /peldenia hud on sets this field and saves.
         */
        public boolean enabled = false;

        @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.BUTTON)
        @ConfigEntry.Gui.Tooltip
        public HudDisplayMode displayMode = HudDisplayMode.FRACTION_PERCENT;

        @ConfigEntry.Gui.Tooltip
        public boolean showIcon = true;

        /**
         * Without the bar, hand rows show text only and armor pieces show their percent only.
         */
        @ConfigEntry.Gui.Tooltip
        public boolean showBar = false;

        @ConfigEntry.Gui.Tooltip
        public boolean showOffhand = false;

        /**
         * These offsets shift every HUD row, in GUI-scaled pixels.
         */
        @ConfigEntry.BoundedDiscrete(min = -500, max = 500)
        @ConfigEntry.Gui.Tooltip
        public int offsetX = 0;

        @ConfigEntry.BoundedDiscrete(min = -200, max = 200)
        @ConfigEntry.Gui.Tooltip
        public int offsetY = 0;
    }

    public enum AlertMode implements SelectionListEntry.Translatable {
        ON_USE, ON_PICKUP;

        /**
         * The translation key is built from the constant name, so renaming a constant changes its
         * key and also its stored JSON value.
         */
        public String getKey() {
            return "text.autoconfig.peldenia.option.alertMode." + name();
        }
    }

    public enum AlertOutput implements SelectionListEntry.Translatable {
        CHAT, ACTION_BAR, BOTH;

        public String getKey() {
            return "text.autoconfig.peldenia.option.alertOutput." + name();
        }
    }

    public enum AlertSound implements SelectionListEntry.Translatable {
        PLING, BELL, BREAK, ANVIL;

        public String getKey() {
            return "text.autoconfig.peldenia.option.sound.sound." + name();
        }
    }

    public enum HudDisplayMode implements SelectionListEntry.Translatable {
        FRACTION, REMAINING, FRACTION_PERCENT, REMAINING_PERCENT;

        public String getKey() {
            return "text.autoconfig.peldenia.option.hud.displayMode." + name();
        }
    }

    /**
     * Registers the config under the name MOD_ID, with a Gson serializer.
     */
    public static void register() {
        AutoConfig.register(PeldeNiaConfig.class, GsonConfigSerializer::new);
    }

    public static PeldeNiaConfig get() {
        return AutoConfig.getConfigHolder(PeldeNiaConfig.class).getConfig();
    }

    public static void save() {
        AutoConfig.getConfigHolder(PeldeNiaConfig.class).save();
    }
}
