package net.minecraft.client.gui;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for Minecraft's GUI drawing: prints each draw call as a line.
 */
public class GuiGraphicsExtractor {
    public void item(ItemStack stack, int x, int y) {
        System.out.println("item " + stack.getItem().id() + " " + x + " " + y);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %d %d %d %d %08X%n", x1, y1, x2, y2, color);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        System.out.printf("text \"%s\" %d %d %08X %b%n", text, x, y, color, shadow);
    }
}
