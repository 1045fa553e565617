package net.minecraft.commands;

/**
 * Stand-in for Minecraft's registry access handed to command registration.
 */
public interface CommandBuildContext {
}
