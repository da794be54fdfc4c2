// Part of the stand-in Confluence host (not the real one): the global site settings.
package com.pelneto.standin.services;

import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;

public class SettingsManagerImpl implements SettingsManager {
    private volatile Settings settings;

    public SettingsManagerImpl(Settings settings) {
        this.settings = settings;
    }

    @Override
    public Settings getGlobalSettings() {
        return settings;
    }

    /** Replaces the global settings (the settings object may also just be changed in place). */
    public void updateGlobalSettings(Settings settings) {
        this.settings = settings;
    }
}
