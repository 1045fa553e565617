package me.shedaniel.clothconfig2.gui.entries;

/**
 * Stand-in for Cloth Config's selection entry; only its Translatable type is used.
 */
public final class SelectionListEntry {
    private SelectionListEntry() {}

    /** An enum value shown by the translation of its key. */
    public interface Translatable {
        String getKey();
    }
}
