package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's item type: one instance per id, so stacks of one id share their type.
 */
public final class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final String id;

    private Item(String id) {
        this.id = id;
    }

    public static Item byId(String id) {
        return BY_ID.computeIfAbsent(id, Item::new);
    }

    public String id() {
        return id;
    }
}
