package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Stand-in for Minecraft's sound table, holding the sounds that the mod plays.
 */
public final class SoundEvents {
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = new Holder<>(new SoundEvent("block.note_block.pling"));
    public static final Holder<SoundEvent> NOTE_BLOCK_BELL = new Holder<>(new SoundEvent("block.note_block.bell"));
    public static final Holder<SoundEvent> ITEM_BREAK = new Holder<>(new SoundEvent("entity.item.break"));
    public static final SoundEvent ANVIL_LAND = new SoundEvent("block.anvil.land");

    private SoundEvents() {}
}
