package me.shedaniel.autoconfig.serializer;

import java.io.IOException;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

/**
 * Stand-in for AutoConfig's config reader and writer.
 */
public interface ConfigSerializer<T extends ConfigData> {
    void serialize(T config) throws IOException;

    /** Gives the saved config, or the defaults where none is saved. */
    T deserialize() throws IOException;

    /** Makes the serializer for one config class. */
    interface Factory<T extends ConfigData> {
        ConfigSerializer<T> create(Config definition, Class<T> configClass);
    }
}
