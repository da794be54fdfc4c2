// Part of the stand-in Confluence host (not the real one): colour schemes (light and dark, global and per space).
package com.pelneto.standin.services;

import com.atlassian.confluence.themes.ColourScheme;
import com.atlassian.confluence.themes.ColourSchemeManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** A space without its own scheme (or an unknown space) uses the global one, as in Confluence. */
public class ColourSchemeManagerImpl implements ColourSchemeManager {
    /** Confluence's default light colours, by property name. */
    public static final Map<String, String> DEFAULT_LIGHT = colours(
            "topbarcolour", "#205081", "breadcrumbstextcolour", "#ffffff", "topbarmenuselectedbgcolour", "#3b73af",
            "topbarmenuselectedtextcolour", "#ffffff", "topbarmenuitemtextcolour", "#ffffff",
            "headerbuttonbasebgcolour", "#3b73af", "headerbuttontextcolour", "#ffffff", "searchfieldbgcolour", "#ffffff",
            "searchfieldtextcolour", "#333333", "menuitemtextcolour", "#333333", "menuitemselectedbgcolour", "#ebf2f9",
            "menuitemselectedtextcolour", "#333333", "menuselectedbgcolour", "#ebf2f9", "headingtextcolour", "#333333",
            "linkcolour", "#3b73af", "spacenamecolour", "#999999", "bordercolour", "#cccccc", "navbgcolour", "#3b73af",
            "navtextcolour", "#ffffff", "navselectedbgcolour", "#3b73af", "navselectedtextcolour", "#ffffff");
    /** Default dark colours, by property name. */
    public static final Map<String, String> DEFAULT_DARK = colours(
            "topbarcolour", "#1d2125", "breadcrumbstextcolour", "#c7d1db", "topbarmenuselectedbgcolour", "#282e33",
            "topbarmenuselectedtextcolour", "#c7d1db", "topbarmenuitemtextcolour", "#c7d1db",
            "headerbuttonbasebgcolour", "#579dff", "headerbuttontextcolour", "#1d2125", "searchfieldbgcolour", "#22272b",
            "searchfieldtextcolour", "#b6c2cf", "menuitemtextcolour", "#b6c2cf", "menuitemselectedbgcolour", "#282e33",
            "menuitemselectedtextcolour", "#b6c2cf", "menuselectedbgcolour", "#282e33", "headingtextcolour", "#b6c2cf",
            "linkcolour", "#579dff", "spacenamecolour", "#8c9bab", "bordercolour", "#454f59", "navbgcolour", "#1d2125",
            "navtextcolour", "#c7d1db", "navselectedbgcolour", "#282e33", "navselectedtextcolour", "#c7d1db");

    private final Map<String, MapColourScheme> spaceSchemes = new HashMap<>();
    private final Map<String, MapColourScheme> spaceDarkSchemes = new HashMap<>();
    private volatile MapColourScheme global = new MapColourScheme(DEFAULT_LIGHT);
    private volatile MapColourScheme globalDark = new MapColourScheme(DEFAULT_DARK);

    /** Builds a map of full property names ("property.style." + name) from name/value pairs. */
    public static Map<String, String> colours(String... namesAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            String name = namesAndValues[i];
            map.put(name.startsWith("property.style.") ? name : "property.style." + name, namesAndValues[i + 1]);
        }
        return map;
    }

    private static String norm(String key) {
        return key.toUpperCase(Locale.ROOT);
    }

    @Override
    public ColourScheme getGlobalColourScheme() {
        return global;
    }

    @Override
    public synchronized ColourScheme getSpaceColourScheme(String spaceKey) {
        MapColourScheme scheme = spaceKey == null ? null : spaceSchemes.get(norm(spaceKey));
        return scheme != null ? scheme : global;
    }

    @Override
    public ColourScheme getGlobalDarkColourScheme() {
        return globalDark;
    }

    @Override
    public synchronized ColourScheme getSpaceDarkColourScheme(String spaceKey) {
        MapColourScheme scheme = spaceKey == null ? null : spaceDarkSchemes.get(norm(spaceKey));
        return scheme != null ? scheme : globalDark;
    }

    /**
     * Saves a scheme: the global one (spaceKey null) or a space's own; dark or light. The colours
     * are keyed by full property name (e.g. "property.style.topbarcolour"), see colours(...).
     */
    public synchronized void saveColourScheme(String spaceKey, boolean dark, Map<String, String> colours) {
        MapColourScheme scheme = new MapColourScheme(colours);
        if (spaceKey == null) {
            if (dark) {
                globalDark = scheme;
            } else {
                global = scheme;
            }
        } else {
            (dark ? spaceDarkSchemes : spaceSchemes).put(norm(spaceKey), scheme);
        }
    }

    /** Resets the global scheme to the defaults, or drops a space's own scheme. */
    public synchronized void resetColourScheme(String spaceKey, boolean dark) {
        if (spaceKey == null) {
            saveColourScheme(null, dark, dark ? DEFAULT_DARK : DEFAULT_LIGHT);
        } else {
            (dark ? spaceDarkSchemes : spaceSchemes).remove(norm(spaceKey));
        }
    }

    /** A colour scheme backed by a map from property name to colour. */
    public static final class MapColourScheme implements ColourScheme {
        private final Map<String, String> colours;

        public MapColourScheme(Map<String, String> colours) {
            this.colours = new LinkedHashMap<>(colours);
        }

        @Override
        public String get(String colourName) {
            return colours.get(colourName);
        }

        public Map<String, String> getColours() {
            return new LinkedHashMap<>(colours);
        }
    }
}
