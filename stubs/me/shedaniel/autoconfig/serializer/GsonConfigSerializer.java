package me.shedaniel.autoconfig.serializer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import standin.StandInClient;

/**
 * Stand-in for AutoConfig's Gson serializer: config/<name>.json under the game folder.
 */
public class GsonConfigSerializer<T extends ConfigData> implements ConfigSerializer<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Path file;
    private final Class<T> configClass;

    public GsonConfigSerializer(Config definition, Class<T> configClass) {
        this.file = StandInClient.GAME_DIR.resolve("config").resolve(definition.name() + ".json");
        this.configClass = configClass;
    }

    @Override
    public void serialize(T config) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, GSON.toJson(config));
    }

    @Override
    public T deserialize() throws IOException {
        // A file that Gson cannot parse throws Gson's own unchecked error here, where AutoConfig
        // wraps it in its SerializationException.
        if (Files.exists(file)) return GSON.fromJson(Files.readString(file), configClass);
        try {
            return configClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
