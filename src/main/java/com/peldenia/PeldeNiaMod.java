package com.peldenia;

import net.fabricmc.api.ModInitializer;

/**
 * Holds MOD_ID, used for the config name and the HUD element id.
 */
public class PeldeNiaMod implements ModInitializer {
    public static final String MOD_ID = "peldenia";

    @Override
    public void onInitialize() {
        // Config is registered in the client initializer
    }
}
