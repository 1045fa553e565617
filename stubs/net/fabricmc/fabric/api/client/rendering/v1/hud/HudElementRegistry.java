package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * Stand-in for Fabric API's HUD element registry: keeps the elements in draw order.
 */
public final class HudElementRegistry {
    private record Entry(Identifier id, HudElement element) {}

    private static final List<Entry> ELEMENTS = new ArrayList<>();

    private HudElementRegistry() {}

    public static void attachElementBefore(Identifier before, Identifier id, HudElement element) {
        int index = 0;
        while (index < ELEMENTS.size() && !ELEMENTS.get(index).id().equals(before)) index++;
        ELEMENTS.add(index, new Entry(id, element));
    }

    /** Leaves only the game's own chat element, which the stand-in client does not draw. */
    public static void reset() {
        ELEMENTS.clear();
        ELEMENTS.add(new Entry(VanillaHudElements.CHAT, (graphics, deltaTracker) -> {}));
    }

    public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (Entry entry : ELEMENTS) entry.element().render(graphics, deltaTracker);
    }
}
