/*
 * Client entry point that watches the hand slots, and optionally the armor slots, every tick and
 * warns when an item's durability crosses a configured threshold. onInitializeClient registers the
 * config, the tick handler, the HUD and the /peldenia commands. Each tick, checkSlot compares a
 * slot's stack with the state stored under that slot's name and decides from alertMode whether to
 * check. checkAndAlert then sends at most one alert per check and records the fired thresholds in
 * a set kept in that state. sendAlert writes to chat, the action bar or both, and can play a
 * sound.
 */
package com.peldenia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PeldeNiaClient implements ClientModInitializer {

    // Integer.MAX_VALUE marks the absolute-remaining alert (fires once)
    private static final int KEY_ABSOLUTE_ONE = Integer.MAX_VALUE;

    /**
     * Holds the last seen item type and damage value for a slot, plus the thresholds already
     * alerted for it; triggered is a mutable set that checkAndAlert fills in place.
     */
    private record SlotState(Item item, int damage, Set<Integer> triggered) {}

    /**
     * Keyed by slot name such as "mainhand" or "head"; an entry exists only while that slot holds
     * a tracked item.
     */
    private final Map<String, SlotState> slotStates = new HashMap<>();

    @Override
    public void onInitializeClient() {
        // Must run before the tick handler and HUD first call PeldeNiaConfig.get().
        PeldeNiaConfig.register();

        // onTick runs at the end of every client tick.
        ClientTickEvents.END_CLIENT_TICK.register(this::onTick);
        new DurabilityHudRenderer().register();
        registerCommands();
    }

    private void registerCommands() {
        // The mode and hud subcommands change the live config instance, save it to disk and echo
        // the new value; each branch returns 1 to signal success.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommands.literal("peldenia")
                        .then(ClientCommands.literal("mode")
                                .then(ClientCommands.literal("on_use").executes(ctx -> {
                                    PeldeNiaConfig.get().alertMode = PeldeNiaConfig.AlertMode.ON_USE;
                                    PeldeNiaConfig.save();
                                    ctx.getSource().sendFeedback(feedback("peldenia.config.mode.set", t("peldenia.config.mode.on_use", ChatFormatting.GREEN)));
                                    return 1;
                                }))
                                .then(ClientCommands.literal("on_pickup").executes(ctx -> {
                                    PeldeNiaConfig.get().alertMode = PeldeNiaConfig.AlertMode.ON_PICKUP;
                                    PeldeNiaConfig.save();
                                    ctx.getSource().sendFeedback(feedback("peldenia.config.mode.set", t("peldenia.config.mode.on_pickup", ChatFormatting.GREEN)));
                                    return 1;
                                }))
                        )
                        .then(ClientCommands.literal("hud")
                                .then(ClientCommands.literal("on").executes(ctx -> {
                                    PeldeNiaConfig.get().hud.enabled = true;
                                    PeldeNiaConfig.save();
                                    ctx.getSource().sendFeedback(feedback("peldenia.config.hud.set", t("peldenia.config.on", ChatFormatting.GREEN)));
                                    return 1;
                                }))
                                .then(ClientCommands.literal("off").executes(ctx -> {
                                    PeldeNiaConfig.get().hud.enabled = false;
                                    PeldeNiaConfig.save();
                                    ctx.getSource().sendFeedback(feedback("peldenia.config.hud.set", t("peldenia.config.off", ChatFormatting.RED)));
                                    return 1;
                                }))
                        )
                        .then(ClientCommands.literal("status").executes(ctx -> {
                            PeldeNiaConfig cfg = PeldeNiaConfig.get();
                            // Status reports only alertMode and hud.enabled.
                            String modeKey = cfg.alertMode == PeldeNiaConfig.AlertMode.ON_USE
                                    ? "peldenia.config.mode.on_use"
                                    : "peldenia.config.mode.on_pickup";
                            String hudKey = cfg.hud.enabled
                                    ? "peldenia.config.on"
                                    : "peldenia.config.off";
                            ctx.getSource().sendFeedback(Component.translatable(
                                    "peldenia.config.status",
                                    Component.translatable(modeKey).withStyle(ChatFormatting.YELLOW),
                                    Component.translatable(hudKey).withStyle(ChatFormatting.YELLOW)
                            ));
                            return 1;
                        }))
        ));
    }

    private void onTick(Minecraft client) {
        // There is nothing to check before a player and a world are loaded.
        if (client.player == null || client.level == null) return;

        PeldeNiaConfig cfg = PeldeNiaConfig.get();

        checkSlot(client, cfg, client.player.getMainHandItem(), "mainhand");
        checkSlot(client, cfg, client.player.getOffhandItem(), "offhand");

        // With armor alerts off, the armor slots are not read, so their stored states stay as last
        // seen until armor alerts are turned back on.
        if (cfg.armor.enabled) {
            checkSlot(client, cfg, client.player.getItemBySlot(EquipmentSlot.HEAD),  "head");
            checkSlot(client, cfg, client.player.getItemBySlot(EquipmentSlot.CHEST), "chest");
            checkSlot(client, cfg, client.player.getItemBySlot(EquipmentSlot.LEGS),  "legs");
            checkSlot(client, cfg, client.player.getItemBySlot(EquipmentSlot.FEET),  "feet");
        }
    }

    private void checkSlot(Minecraft client, PeldeNiaConfig cfg, ItemStack current, String slotKey) {
        SlotState prev = slotStates.get(slotKey);

        // Whether a slot is armor is decided from the key string, so any new armor key must be
        // added here as well.
        boolean isArmorSlot = slotKey.equals("head") || slotKey.equals("chest")
                || slotKey.equals("legs") || slotKey.equals("feet");

        // An empty or untracked slot drops its state, so the next tracked item placed there is
        // seen as new because prev is null.
        if (current.isEmpty() || !current.isDamageableItem() || !isTracked(current, isArmorSlot)) {
            if (prev != null) {
                slotStates.remove(slotKey);
            }
            return;
        }

        // Detect item type switch, durability loss or repair
        boolean itemTypeChanged = prev == null || current.getItem() != prev.item();
        boolean durabilityDecreased = prev != null && current.getItem() == prev.item() && current.getDamageValue() > prev.damage();
        boolean itemRepaired = prev != null && current.getItem() == prev.item() && current.getDamageValue() < prev.damage();

        // Reset triggered thresholds when item is repaired or swapped to a different item type
        Set<Integer> triggered;
        // A repair clears the fired thresholds so they can warn again; an item repaired from 5% to
        // 60% lets the 50% alert fire once more.
        if (itemTypeChanged || itemRepaired) {
            triggered = new HashSet<>();
        } else {
            triggered = prev != null ? prev.triggered() : new HashSet<>();
        }

        // The state is stored before alerting; checkAndAlert mutates this same triggered set, so
        // its additions persist in the state.
        slotStates.put(slotKey, new SlotState(current.getItem(), current.getDamageValue(), triggered));

        // ON_USE checks only when damage rises on the same item; ON_PICKUP checks only when a new
        // item type appears in the slot, including after the slot was empty.
        boolean shouldCheck = switch (cfg.alertMode) {
            case ON_USE -> durabilityDecreased;
            case ON_PICKUP -> itemTypeChanged;
        };

        if (shouldCheck) {
            checkAndAlert(client, cfg, current, triggered);
        }
    }

    private boolean isTracked(ItemStack stack, boolean isArmorSlot) {
        if (isArmorSlot) {
            return stack.has(DataComponents.EQUIPPABLE);
        }
        return stack.has(DataComponents.TOOL) || stack.has(DataComponents.WEAPON);
    }

    private void checkAndAlert(Minecraft client, PeldeNiaConfig cfg, ItemStack stack, Set<Integer> triggered) {
        int maxDurability = stack.getMaxDamage();
        // This guards the division below.
        if (maxDurability <= 0) return;

        int remaining = maxDurability - stack.getDamageValue();
        int percent = remaining * 100 / maxDurability;

        // One or zero points left takes precedence over the percentage thresholds; marking 1 as
        // well stops the 1% threshold from firing afterwards for the same item.
        if (remaining <= 1 && !triggered.contains(KEY_ABSOLUTE_ONE)) {
            triggered.add(KEY_ABSOLUTE_ONE);
            triggered.add(1); // also suppress the 1% threshold for this item
            sendAlert(client, cfg, stack, remaining, percent);
            return;
        }

        // Sorting a copy leaves the config list's order untouched, and descending order makes the
        // highest unfired threshold fire first.
        List<Integer> thresholds = new ArrayList<>(cfg.thresholds);
        thresholds.sort(Collections.reverseOrder());
        // Only one alert fires per check: a jump from 60% to 8% fires 50 now, then 25, 10 and 5 on
        // later checks.
        for (int threshold : thresholds) {
            if (percent <= threshold && !triggered.contains(threshold)) {
                triggered.add(threshold);
                sendAlert(client, cfg, stack, remaining, percent);
                return;
            }
        }
    }

    private void sendAlert(Minecraft client, PeldeNiaConfig cfg, ItemStack stack, int remaining, int percent) {
        MutableComponent message = Component.empty()
                .append(Component.literal("⚠ ").withStyle(ChatFormatting.RED, ChatFormatting.BOLD))
                .append(Component.translatable("peldenia.warning.prefix").withStyle(ChatFormatting.RED))
                .append(Component.literal(" [").withStyle(ChatFormatting.GOLD))
                .append(stack.getHoverName().copy().withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                .append(Component.literal("] ").withStyle(ChatFormatting.GOLD))
                .append(Component.translatable("peldenia.warning.breaking").withStyle(ChatFormatting.RED))
                .append(Component.literal(" "))
                .append(Component.translatable("peldenia.warning.remaining", remaining, percent).withStyle(ChatFormatting.YELLOW));

        PeldeNiaConfig.AlertOutput output = cfg.alertOutput;
        // CHAT and BOTH send to the chat, and ACTION_BAR and BOTH send to the overlay line.
        if (output == PeldeNiaConfig.AlertOutput.CHAT || output == PeldeNiaConfig.AlertOutput.BOTH) {
            client.player.sendSystemMessage(message);
        }
        if (output == PeldeNiaConfig.AlertOutput.ACTION_BAR || output == PeldeNiaConfig.AlertOutput.BOTH) {
            client.gui.setOverlayMessage(message, false);
        }

        if (cfg.sound.enabled) {
            // Volume 0 to 100 becomes 0.0 to 1.0, so 80 gives 0.8; pitch stays at 1.0.
            float vol = cfg.sound.volume / 100f;
            // Three of the constants are holders unwrapped with value(); ANVIL_LAND is used as a
            // SoundEvent directly.
            SoundEvent soundEvent = switch (cfg.sound.sound) {
                case PLING -> SoundEvents.NOTE_BLOCK_PLING.value();
                case BELL  -> SoundEvents.NOTE_BLOCK_BELL.value();
                case BREAK -> SoundEvents.ITEM_BREAK.value();
                case ANVIL -> SoundEvents.ANVIL_LAND;
            };
            client.player.playSound(soundEvent, vol, 1.0f);
        }
    }

    /**
     * Wraps a styled value into a translatable feedback line, as that key's single argument.
     */
    private static Component feedback(String key, Component arg) {
        return Component.translatable(key, arg);
    }

    private static MutableComponent t(String key, ChatFormatting style) {
        return Component.translatable(key).withStyle(style);
    }
}
