/*
 * Draws a durability readout above the hotbar for the held tool or weapon, optionally the offhand
 * one, and optionally worn armor. render reads the config every frame and stacks rows upward. Each
 * renderSlotRow call takes a bottom edge and returns the bottom edge for the next row. The armor
 * row is drawn last, so it sits on top. Every row is measured first so it can be centered, then
 * icon, bar and text are drawn left to right in colors from getColor.
 */
package com.peldenia;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps no state between frames: each render call reads the player and the config afresh.
 */
public class DurabilityHudRenderer {

    /**
     * Identifies this layer to the Fabric HUD registry; register attaches it before the vanilla
     * chat element, so chat is drawn over it.
     */
    private static final Identifier ID = Identifier.fromNamespaceAndPath(PeldeNiaMod.MOD_ID, "durability_hud");
    /**
     * The bar is 60 by 4 GUI-scaled pixels, and its filled part is proportional to remaining
     * durability.
     */
    private static final int BAR_WIDTH = 60;
    private static final int BAR_HEIGHT = 4;
    /**
     * Item icons are drawn at 16 pixels, with a 2-pixel gap after each.
     */
    private static final int ICON_SIZE = 16;
    private static final int ROW_HEIGHT = 18;

    public void register() {
        HudElementRegistry.attachElementBefore(VanillaHudElements.CHAT, ID, this::render);
    }

    private void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        PeldeNiaConfig cfg = PeldeNiaConfig.get();
        if (!cfg.hud.enabled) return;

        Minecraft client = Minecraft.getInstance();
        if (client.player == null || client.options.hideGui) return;

        int screenWidth = client.getWindow().getGuiScaledWidth();
        int screenHeight = client.getWindow().getGuiScaledHeight();
        Font font = client.font;

        // The first row's bottom edge is 22 pixels (the vanilla hotbar height) plus a 4-pixel
        // margin above the screen bottom, so a 240-high screen gives 214.
        int hotbarY = screenHeight - 22 - 4;
        int y = hotbarY;

        ItemStack mainhand = client.player.getMainHandItem();
        ItemStack offhand = client.player.getOffhandItem();

        // Each row returns the bottom edge for the next one, so the offhand row sits above the
        // main-hand row and a skipped row leaves no gap.
        if (isHudTracked(mainhand, false)) {
            y = renderSlotRow(graphics, font, screenWidth, y, mainhand, false, cfg.hud);
        }
        if (cfg.hud.showOffhand && isHudTracked(offhand, false)) {
            y = renderSlotRow(graphics, font, screenWidth, y, offhand, false, cfg.hud);
        }

        // This is reached only when the HUD itself is enabled, so showInHud on its own does not
        // show armor.
        if (cfg.armor.showInHud) {
            ItemStack[] armorSlots = {
                client.player.getItemBySlot(EquipmentSlot.HEAD),
                client.player.getItemBySlot(EquipmentSlot.CHEST),
                client.player.getItemBySlot(EquipmentSlot.LEGS),
                client.player.getItemBySlot(EquipmentSlot.FEET)
            };
            renderArmorRow(graphics, font, screenWidth, y, armorSlots, cfg.hud);
        }
    }

    // Renders one durability bar+text block; returns the new y position (for stacking)
    private int renderSlotRow(GuiGraphicsExtractor graphics, Font font, int screenWidth, int bottomY,
                              ItemStack stack, boolean isArmor, PeldeNiaConfig.HudConfig hud) {
        int maxDur = stack.getMaxDamage();
        int remaining = maxDur - stack.getDamageValue();
        // The percent is rounded down by integer division: 50 of 250 gives 20, which getColor
        // turns orange.
        int percent = remaining * 100 / maxDur;
        int color = getColor(percent);

        // Build full content to calculate total width for centering
        int totalWidth = 0;
        if (hud.showIcon) totalWidth += ICON_SIZE + 2;
        if (hud.showBar) {
            totalWidth += BAR_WIDTH;
            String text = buildText(hud.displayMode, remaining, maxDur, percent);
            // The 4 is the gap after the bar, and the text width is added only when there is text.
            if (!text.isEmpty()) totalWidth += 4 + font.width(text);
        } else {
            String text = buildText(hud.displayMode, remaining, maxDur, percent);
            totalWidth += font.width(text);
        }

        // The whole row is centered, then shifted by the user offset; with a screen 480 wide and a
        // row 150 wide, x is 165 before the offset.
        int x = (screenWidth - totalWidth) / 2 + hud.offsetX;
        // Row height is that of the tallest part: the 16-pixel icon when shown, otherwise the bar
        // plus 2 or the font line height.
        int contentHeight = hud.showBar ? Math.max(BAR_HEIGHT + 2, font.lineHeight) : font.lineHeight;
        if (hud.showIcon) contentHeight = Math.max(contentHeight, ICON_SIZE);
        // Each row adds offsetY to the unshifted bottom edge it was given, so one offset moves
        // every row together.
        int y = bottomY - contentHeight + hud.offsetY;

        if (hud.showIcon) {
            // The icon and each later element are centered vertically within the row height.
            graphics.item(stack, x, y + (contentHeight - ICON_SIZE) / 2);
            x += ICON_SIZE + 2;
        }

        if (hud.showBar) {
            int barY = y + (contentHeight - BAR_HEIGHT) / 2;
            graphics.fill(x, barY, x + BAR_WIDTH, barY + BAR_HEIGHT, 0xFF333333);
            // The filled width scales remaining durability to 60 pixels: 50 of 250 gives 12.
            int filled = remaining * BAR_WIDTH / maxDur;
            graphics.fill(x, barY, x + filled, barY + BAR_HEIGHT, color);
            x += BAR_WIDTH + 4;

            String text = buildText(hud.displayMode, remaining, maxDur, percent);
            if (!text.isEmpty()) {
                int textY = y + (contentHeight - font.lineHeight) / 2;
                // Text is drawn twice: first one pixel down and to the right in translucent black
                // as a shadow, then in the durability color.
                graphics.text(font, text, x + 1, textY + 1, 0x55000000, false);
                graphics.text(font, text, x, textY, color, false);
            }
        } else {
            String text = buildText(hud.displayMode, remaining, maxDur, percent);
            int textY = y + (contentHeight - font.lineHeight) / 2;
            graphics.text(font, text, x + 1, textY + 1, 0x55000000, false);
            graphics.text(font, text, x, textY, color, false);
        }

        // Return the y of the top of this row (without the offset, which each row applies itself)
        return y - hud.offsetY - 2;
    }

    /**
     * Lays the qualifying armor pieces side by side in one centered row, in head, chest, legs,
     * feet order.
     */
    private void renderArmorRow(GuiGraphicsExtractor graphics, Font font, int screenWidth, int bottomY,
                                ItemStack[] slots, PeldeNiaConfig.HudConfig hud) {
        // Count how many armor pieces qualify
        int count = 0;
        // Pieces are counted first because the centering width depends on how many are shown; with
        // none, nothing is drawn.
        for (ItemStack s : slots) if (isHudTracked(s, true)) count++;
        if (count == 0) return;

        // Each piece's width assumes 30 pixels of text when there is no bar; two pieces with bars
        // give 78 * 2 + 4 = 160.
        int slotW = ICON_SIZE + 2 + (hud.showBar ? BAR_WIDTH : 30);
        int totalW = slotW * count + (count - 1) * 4;
        int startX = (screenWidth - totalW) / 2 + hud.offsetX;
        int contentHeight = Math.max(ICON_SIZE, BAR_HEIGHT + font.lineHeight + 2);
        int y = bottomY - contentHeight + hud.offsetY;

        int cx = startX;
        for (ItemStack stack : slots) {
            if (!isHudTracked(stack, true)) continue;

            int maxDur = stack.getMaxDamage();
            int remaining = maxDur - stack.getDamageValue();
            int percent = remaining * 100 / maxDur;
            int color = getColor(percent);

            graphics.item(stack, cx, y + (contentHeight - ICON_SIZE) / 2);
            int tx = cx + ICON_SIZE + 2;

            if (hud.showBar) {
                int barY = y + (contentHeight - BAR_HEIGHT) / 2;
                graphics.fill(tx, barY, tx + BAR_WIDTH, barY + BAR_HEIGHT, 0xFF333333);
                int filled = remaining * BAR_WIDTH / maxDur;
                graphics.fill(tx, barY, tx + filled, barY + BAR_HEIGHT, color);
                // The cursor advances by the drawn piece plus a 4-pixel gap, and the text branch
                // measures the actual text width.
                cx += ICON_SIZE + 2 + BAR_WIDTH + 4;
            } else {
                // Armor without a bar shows only the percent, whatever displayMode is set to.
                String text = percent + "%";
                int textY = y + (contentHeight - font.lineHeight) / 2;
                graphics.text(font, text, tx + 1, textY + 1, 0x55000000, false);
                graphics.text(font, text, tx, textY, color, false);
                cx += ICON_SIZE + 2 + font.width(text) + 4;
            }
        }
    }

    /**
     * Empty or non-damageable stacks are never shown; armor needs the equippable component, and
     * hand items need a tool or weapon component.
     */
    private boolean isHudTracked(ItemStack stack, boolean isArmor) {
        if (stack.isEmpty() || !stack.isDamageableItem()) return false;
        return isArmor
                ? stack.has(DataComponents.EQUIPPABLE)
                : stack.has(DataComponents.TOOL) || stack.has(DataComponents.WEAPON);
    }

    /**
     * The switch covers all four modes with no default; FRACTION_PERCENT with 50 of 250 gives
     * "50/250 (20%)".
     */
    private String buildText(PeldeNiaConfig.HudDisplayMode mode, int remaining, int max, int percent) {
        return switch (mode) {
            case FRACTION          -> remaining + "/" + max;
            case REMAINING         -> String.valueOf(remaining);
            case FRACTION_PERCENT  -> remaining + "/" + max + " (" + percent + "%)";
            case REMAINING_PERCENT -> remaining + " (" + percent + "%)";
        };
    }

    /**
     * Above 25% is white, 11 to 25% is orange, and 10% or below is red.
     */
    private int getColor(int percent) {
        if (percent > 25) return 0xFFFFFFFF;
        if (percent > 10) return 0xFFFFAA00;
        return 0xFFFF5555;
    }
}
