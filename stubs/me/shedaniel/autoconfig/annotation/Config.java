package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for AutoConfig's config class annotation; the name gives the file and the lang keys.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Config {
    String name();
}
