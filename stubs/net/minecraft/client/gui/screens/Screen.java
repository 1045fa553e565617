package net.minecraft.client.gui.screens;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's screen: a title and lines of text, printed rather than drawn.
 */
public class Screen {
    private final Component title;
    private final Screen parent;
    private final List<String> lines;

    public Screen(Component title, Screen parent, List<String> lines) {
        this.title = title;
        this.parent = parent;
        this.lines = lines;
    }

    /**
     * Returns to the parent here, whereas the game's Screen.onClose sets no screen at all.
     */
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }

    @Override
    public String toString() {
        return "[screen] " + title.getString() + System.lineSeparator() + String.join(System.lineSeparator(), lines);
    }
}
