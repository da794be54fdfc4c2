// Part of the stand-in Confluence host (not the real one): site and space themes.
package com.pelneto.standin.services;

import com.atlassian.confluence.themes.Theme;
import com.atlassian.confluence.themes.ThemeManager;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A space without its own theme uses the global theme. */
public class ThemeManagerImpl implements ThemeManager {
    public static final String DEFAULT_PLUGIN_KEY = "com.atlassian.confluence.themes.default";
    public static final String DEFAULT_MODULE_KEY = "default";

    private final Map<String, Theme> spaceThemes = new ConcurrentHashMap<>();
    private volatile Theme global = theme(DEFAULT_PLUGIN_KEY, DEFAULT_MODULE_KEY);

    public static Theme theme(String pluginKey, String moduleKey) {
        Theme theme = new Theme();
        theme.setPluginKey(pluginKey);
        theme.setModuleKey(moduleKey);
        return theme;
    }

    @Override
    public Theme getGlobalTheme() {
        return global;
    }

    @Override
    public Theme getSpaceTheme(String spaceKey) {
        Theme theme = spaceKey == null ? null : spaceThemes.get(spaceKey.toUpperCase(Locale.ROOT));
        return theme != null ? theme : global;
    }

    /** Sets the global theme; a null theme restores the default. */
    public void setGlobalTheme(Theme theme) {
        global = theme != null ? theme : theme(DEFAULT_PLUGIN_KEY, DEFAULT_MODULE_KEY);
    }

    /** Sets a space's theme; null makes the space use the global theme. */
    public void setSpaceTheme(String spaceKey, Theme theme) {
        if (theme == null) {
            spaceThemes.remove(spaceKey.toUpperCase(Locale.ROOT));
        } else {
            spaceThemes.put(spaceKey.toUpperCase(Locale.ROOT), theme);
        }
    }
}
