package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Stand-in for AutoConfig's field annotations; the config screen reads Tooltip and
 * CollapsibleObject.
 */
public interface ConfigEntry {
    @interface BoundedDiscrete {
        long min() default 0;

        long max();
    }

    /** Annotations for the config screen. */
    interface Gui {
        @Retention(RetentionPolicy.RUNTIME)
        @interface Tooltip {
        }

        @Retention(RetentionPolicy.RUNTIME)
        @interface CollapsibleObject {
        }

        @interface EnumHandler {
            EnumDisplayOption option() default EnumDisplayOption.DROPDOWN;

            enum EnumDisplayOption {
                DROPDOWN, BUTTON
            }
        }
    }
}
