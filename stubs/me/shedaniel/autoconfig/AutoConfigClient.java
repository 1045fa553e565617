package me.shedaniel.autoconfig;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;
import me.shedaniel.clothconfig2.gui.entries.SelectionListEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for AutoConfig's config screen: one line per option, with its label, value and tooltip.
 */
public final class AutoConfigClient {
    private AutoConfigClient() {}

    public static <T extends ConfigData> Supplier<Screen> getConfigScreen(Class<T> configClass, Screen parent) {
        return () -> {
            String prefix = "text.autoconfig." + configClass.getAnnotation(Config.class).name();
            List<String> lines = new ArrayList<>();
            addOptions(lines, prefix + ".option.", "", AutoConfig.getConfigHolder(configClass).getConfig());
            // This screen only lists text lines. The real AutoConfig screen, built with Cloth
            // Config, lets the player edit each option and save it through the holder.
            return new Screen(Component.translatable(prefix + ".title"), parent, lines);
        };
    }

    private static void addOptions(List<String> lines, String keyPrefix, String indent, Object object) {
        for (Field field : object.getClass().getFields()) {
            String key = keyPrefix + field.getName();
            String label = indent + Component.translatable(key).getString();
            Object value;
            try {
                value = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // A collapsible object's fields sit under its own label, keyed by their path.
            if (field.isAnnotationPresent(ConfigEntry.Gui.CollapsibleObject.class)) {
                lines.add(label);
                addOptions(lines, key + ".", indent + "  ", value);
                continue;
            }
            String shown = value instanceof SelectionListEntry.Translatable entry
                    ? Component.translatable(entry.getKey()).getString() : String.valueOf(value);
            String tooltip = field.isAnnotationPresent(ConfigEntry.Gui.Tooltip.class)
                    ? " (" + Component.translatable(key + ".@Tooltip").getString() + ")" : "";
            lines.add(label + ": " + shown + tooltip);
        }
    }
}
