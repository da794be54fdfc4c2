// Part of the stand-in Confluence host (not the real one): custom CSS, site-wide and per space.
package com.pelneto.standin.services;

import com.atlassian.confluence.themes.StylesheetManager;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Stylesheets that were never set are empty. */
public class StylesheetManagerImpl implements StylesheetManager {
    private final Map<String, String> spaceStylesheets = new ConcurrentHashMap<>();
    private volatile String global = "";

    @Override
    public String getGlobalStylesheet() {
        return global;
    }

    @Override
    public String getSpaceStylesheet(String spaceKey) {
        return spaceKey == null ? "" : spaceStylesheets.getOrDefault(spaceKey.toUpperCase(Locale.ROOT), "");
    }

    public void setGlobalStylesheet(String css) {
        global = css == null ? "" : css;
    }

    public void setSpaceStylesheet(String spaceKey, String css) {
        if (css == null || css.isEmpty()) {
            spaceStylesheets.remove(spaceKey.toUpperCase(Locale.ROOT));
        } else {
            spaceStylesheets.put(spaceKey.toUpperCase(Locale.ROOT), css);
        }
    }
}
