package net.minecraft.world.item;

import java.util.EnumSet;
import java.util.Set;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;

/**
 * Stand-in for Minecraft's item stack: an item with its durability and components.
 */
public final class ItemStack {
    /**
     * Holds a null item, where the game's empty stack holds air.
     */
    public static final ItemStack EMPTY = new ItemStack(null, 0, 0, EnumSet.noneOf(DataComponents.class));

    private final Item item;
    private final int maxDamage;
    private final int damage;
    private final Set<DataComponents> components;

    public ItemStack(Item item, int maxDamage, int damage, Set<DataComponents> components) {
        this.item = item;
        this.maxDamage = maxDamage;
        this.damage = damage;
        this.components = components;
    }

    public boolean isEmpty() {
        return item == null;
    }

    public boolean isDamageableItem() {
        return maxDamage > 0;
    }

    public Item getItem() {
        return item;
    }

    public int getDamageValue() {
        return damage;
    }

    public int getMaxDamage() {
        return maxDamage;
    }

    public boolean has(DataComponents component) {
        return components.contains(component);
    }

    /**
     * Gives the item id, not the game's translated or custom name.
     */
    public Component getHoverName() {
        return Component.literal(item.id());
    }
}
