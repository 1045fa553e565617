package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for the Minecraft client with Fabric Loader: loads the mod from its fabric.mod.json and
 * plays the game's part from typed lines, one client tick after each.
 */
public final class StandInClient {
    /** The game folder, so the config lives in run/config. */
    public static final Path GAME_DIR = Path.of("run");

    private StandInClient() {}

    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** One start of the client, until the input ends. */
    public static void run(BufferedReader input) throws Exception {
        // A later start in the same JVM must not fire the listeners of an earlier one.
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        ClientCommandRegistrationCallback.EVENT.listeners().clear();
        HudElementRegistry.reset();

        JsonObject mod;
        try (Reader reader = new InputStreamReader(StandInClient.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        MutableComponent.loadLanguage(mod.get("id").getAsString());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        ((ModInitializer) create(entrypoints, "main")).onInitialize();
        ((ClientModInitializer) create(entrypoints, "client")).onInitializeClient();
        ModMenuApi menu = (ModMenuApi) create(entrypoints, "modmenu");

        Minecraft client = new Minecraft(427, 240);
        client.player = new Minecraft.LocalPlayer();
        client.level = new Object();
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Commands are registered once here, before any line is read, whereas Fabric API runs
        // these callbacks each time the client joins a world.
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            callback.register(dispatcher, new CommandBuildContext() {});
        }
        FabricClientCommandSource source = new FabricClientCommandSource();

        for (String line; (line = input.readLine()) != null; ) {
            try {
                play(client, dispatcher, source, menu, line.trim());
            } catch (CommandSyntaxException e) {
                System.out.println("[error] " + e.getMessage());
            } catch (IllegalArgumentException e) {
                System.out.println("[error] unknown line: " + line);
            }
            // Each typed line counts as one tick, however long it takes, whereas the game ticks
            // twenty times a second.
            for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
                listener.onEndTick(client);
            }
        }
    }

    /** Creates the one class that the mod names under this entrypoint. */
    private static Object create(JsonObject entrypoints, String name) throws ReflectiveOperationException {
        // Only the first listed class is taken, and only as a plain string, whereas Fabric Loader
        // runs every listed entrypoint and also accepts object entries that name an adapter.
        String className = entrypoints.getAsJsonArray(name).get(0).getAsString();
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static void play(Minecraft client, CommandDispatcher<FabricClientCommandSource> dispatcher,
                             FabricClientCommandSource source, ModMenuApi menu, String line) throws CommandSyntaxException {
        String[] words = line.split("\\s+");
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1), source);
        } else if (line.equals("hud")) {
            // The HUD is drawn only when a hud line is typed, whereas the game draws it every
            // frame.
            HudElementRegistry.render(new GuiGraphicsExtractor(), null);
        } else if (line.equals("f1")) {
            client.options.hideGui = !client.options.hideGui;
        } else if (line.equals("menu")) {
            client.setScreen(menu.getModConfigScreenFactory().create(client.screen));
            System.out.println(client.screen);
        } else if (line.equals("close") && client.screen != null) {
            client.screen.onClose();
            System.out.println(client.screen == null ? "[screen] none" : client.screen);
        } else if (words.length == 2 && words[1].equals("empty")) {
            client.player.setItemSlot(slot(words[0]), ItemStack.EMPTY);
        } else if (words.length >= 4) {
            Set<DataComponents> components = EnumSet.noneOf(DataComponents.class);
            for (int i = 4; i < words.length; i++) components.add(DataComponents.valueOf(words[i].toUpperCase(Locale.ROOT)));
            client.player.setItemSlot(slot(words[0]), new ItemStack(Item.byId(words[1]),
                    Integer.parseInt(words[2]), Integer.parseInt(words[3]), components));
        } else {
            throw new IllegalArgumentException(line);
        }
    }

    private static EquipmentSlot slot(String name) {
        return EquipmentSlot.valueOf(name.toUpperCase(Locale.ROOT));
    }
}
