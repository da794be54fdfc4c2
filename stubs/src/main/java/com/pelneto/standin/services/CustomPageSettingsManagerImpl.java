// Part of the stand-in Confluence host (not the real one): custom sidebar, header and footer per space.
package com.pelneto.standin.services;

import com.atlassian.confluence.core.CustomPageSettings;
import com.atlassian.confluence.core.CustomPageSettingsManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Settings by space key (null: site-wide); settings never saved are empty texts. */
public class CustomPageSettingsManagerImpl implements CustomPageSettingsManager {
    private final Map<String, CustomPageSettings> settings = new ConcurrentHashMap<>();

    @Override
    public CustomPageSettings retrieveSettings(String spaceKey) {
        CustomPageSettings saved = settings.get(spaceKey == null ? "" : spaceKey);
        return copy(saved != null ? saved : settings("", "", ""));
    }

    public void saveSettings(String spaceKey, CustomPageSettings pageSettings) {
        settings.put(spaceKey == null ? "" : spaceKey, copy(pageSettings));
    }

    public static CustomPageSettings settings(String sidebar, String header, String footer) {
        CustomPageSettings pageSettings = new CustomPageSettings();
        pageSettings.setSidebar(sidebar);
        pageSettings.setHeader(header);
        pageSettings.setFooter(footer);
        return pageSettings;
    }

    private static CustomPageSettings copy(CustomPageSettings s) {
        return settings(s.getSidebar(), s.getHeader(), s.getFooter());
    }
}
