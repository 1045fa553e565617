package me.shedaniel.autoconfig;

/**
 * Stand-in for AutoConfig's marker type for config classes.
 */
public interface ConfigData {
}
