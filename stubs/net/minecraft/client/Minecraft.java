package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the Minecraft client: what the player sees and hears is printed.
 */
public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public Object level;
    public Screen screen;
    public final Gui gui = new Gui();
    public final Options options = new Options();
    public final Font font = new Font();
    private final Window window;

    public Minecraft(int guiScaledWidth, int guiScaledHeight) {
        window = new Window(guiScaledWidth, guiScaledHeight);
        // Each new client replaces the instance that getInstance returns, while the game builds
        // only one.
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public Window getWindow() {
        return window;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
    }

    /** Stand-in for the local player: holds the equipment and prints chat and sounds. */
    public static class LocalPlayer {
        private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);

        public ItemStack getItemBySlot(EquipmentSlot slot) {
            return slots.getOrDefault(slot, ItemStack.EMPTY);
        }

        public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
            slots.put(slot, stack);
        }

        public ItemStack getMainHandItem() {
            return getItemBySlot(EquipmentSlot.MAINHAND);
        }

        public ItemStack getOffhandItem() {
            return getItemBySlot(EquipmentSlot.OFFHAND);
        }

        public void sendSystemMessage(Component message) {
            System.out.println("[chat] " + message.getString());
        }

        /**
         * Prints the sound id, volume and pitch instead of playing the sound.
         */
        public void playSound(SoundEvent sound, float volume, float pitch) {
            System.out.println("[sound] " + sound.id() + " " + volume + " " + pitch);
        }
    }

    /** Stand-in for the in-game GUI's action bar. */
    public static class Gui {
        /**
         * The animate flag is ignored here; in the game it makes the action bar text cycle
         * colours.
         */
        public void setOverlayMessage(Component message, boolean animate) {
            System.out.println("[action bar] " + message.getString());
        }
    }

    /** Stand-in for the game options. */
    public static class Options {
        public boolean hideGui;
    }

    /** Stand-in for the game window, in GUI-scaled pixels. */
    public record Window(int getGuiScaledWidth, int getGuiScaledHeight) {
    }
}
