package com.peldenia;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfigClient;

/**
 * Integration with Mod Menu to provide access to the config screen.
 */
public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Builds a fresh config screen on each open; closing it returns to the parent screen.
        return parent -> AutoConfigClient.getConfigScreen(PeldeNiaConfig.class, parent).get();
    }
}
