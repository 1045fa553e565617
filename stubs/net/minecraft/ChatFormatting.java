package net.minecraft;

/**
 * Stand-in for Minecraft's chat formatting codes; the stand-in client prints plain text.
 */
public enum ChatFormatting {
    RED, GOLD, YELLOW, GREEN, BOLD
}
