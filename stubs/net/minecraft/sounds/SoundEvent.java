package net.minecraft.sounds;

/**
 * Stand-in for Minecraft's sound event, known by its id.
 */
public record SoundEvent(String id) {
}
