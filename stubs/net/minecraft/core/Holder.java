package net.minecraft.core;

/**
 * Stand-in for Minecraft's registry holder: hands on its value.
 */
public record Holder<T>(T value) {
}
