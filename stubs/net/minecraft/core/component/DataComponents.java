package net.minecraft.core.component;

/**
 * Stand-in for Minecraft's data component types; a stack either has each one or not.
 */
public enum DataComponents {
    TOOL, WEAPON, EQUIPPABLE
}
