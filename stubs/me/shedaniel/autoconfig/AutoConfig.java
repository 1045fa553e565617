package me.shedaniel.autoconfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.ConfigSerializer;

/**
 * Stand-in for AutoConfig's registry of config classes, each with one live instance.
 */
public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    private AutoConfig() {}

    /** Loads the saved config, or the defaults; a later call for the same class loads it afresh. */
    public static <T extends ConfigData> ConfigHolder<T> register(Class<T> configClass, ConfigSerializer.Factory<T> factory) {
        ConfigHolder<T> holder = new ConfigHolder<>(factory.create(configClass.getAnnotation(Config.class), configClass));
        HOLDERS.put(configClass, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> configClass) {
        return (ConfigHolder<T>) HOLDERS.get(configClass);
    }

    /** Stand-in for AutoConfig's holder of the live config. */
    public static final class ConfigHolder<T extends ConfigData> {
        private final ConfigSerializer<T> serializer;
        private final T config;

        private ConfigHolder(ConfigSerializer<T> serializer) {
            this.serializer = serializer;
            try {
                this.config = serializer.deserialize();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public T getConfig() {
            return config;
        }

        public void save() {
            try {
                serializer.serialize(config);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
