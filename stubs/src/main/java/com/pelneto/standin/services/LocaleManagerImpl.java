// Part of the stand-in Confluence host (not the real one): the site's default language.
package com.pelneto.standin.services;

import com.atlassian.confluence.languages.LocaleManager;

import java.util.Locale;

/** The site default locale comes from the global settings' default locale (e.g. "en_GB"). */
public class LocaleManagerImpl implements LocaleManager {
    private final SettingsManagerImpl settingsManager;

    public LocaleManagerImpl(SettingsManagerImpl settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public Locale getSiteDefaultLocale() {
        String locale = settingsManager.getGlobalSettings().getGlobalDefaultLocale();
        if (locale == null || locale.isEmpty()) {
            return Locale.UK;
        }
        String[] parts = locale.split("_");
        return parts.length == 1 ? new Locale(parts[0]) : new Locale(parts[0], parts[1]);
    }
}
