// Part of the stand-in Confluence host (not the real one): spaces and logos.
package com.pelneto.standin.services;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceLogo;
import com.atlassian.confluence.spaces.SpaceManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Spaces by key (looked up case-insensitively). getSpace returns the stored, live object. */
public class SpaceManagerImpl implements SpaceManager {
    public static final String DEFAULT_GLOBAL_LOGO = "/images/logo/confluence-logo.png";
    public static final String DEFAULT_SPACE_LOGO = "/images/logo/default-space-logo.svg";

    private final Map<String, Space> spaces = new LinkedHashMap<>();
    private final Map<String, String> spaceLogos = new LinkedHashMap<>();
    private String globalLogo = DEFAULT_GLOBAL_LOGO;

    private static String norm(String key) {
        return key == null ? null : key.toUpperCase(Locale.ROOT);
    }

    @Override
    public synchronized Space getSpace(String spaceKey) {
        return spaceKey == null ? null : spaces.get(norm(spaceKey));
    }

    /** Adds or replaces the space (under its key). */
    public synchronized void saveSpace(Space space) {
        spaces.put(norm(space.getKey()), space);
    }

    public synchronized void removeSpace(String spaceKey) {
        spaces.remove(norm(spaceKey));
        spaceLogos.remove(norm(spaceKey));
    }

    public synchronized List<Space> getAllSpaces() {
        return new ArrayList<>(spaces.values());
    }

    @Override
    public synchronized SpaceLogo getLogoForGlobalcontext() {
        return logo(globalLogo);
    }

    /** The space's own logo, else the default space logo. */
    @Override
    public synchronized SpaceLogo getLogoForSpace(String spaceKey) {
        String path = spaceKey == null ? null : spaceLogos.get(norm(spaceKey));
        return logo(path == null ? DEFAULT_SPACE_LOGO : path);
    }

    /** Sets the site logo's download path; null restores the default. */
    public synchronized void setGlobalLogo(String downloadPath) {
        globalLogo = downloadPath == null ? DEFAULT_GLOBAL_LOGO : downloadPath;
    }

    /** Sets a space's logo download path; null restores the default. */
    public synchronized void setSpaceLogo(String spaceKey, String downloadPath) {
        if (downloadPath == null) {
            spaceLogos.remove(norm(spaceKey));
        } else {
            spaceLogos.put(norm(spaceKey), downloadPath);
        }
    }

    private static SpaceLogo logo(String path) {
        SpaceLogo logo = new SpaceLogo();
        logo.setDownloadPath(path);
        return logo;
    }
}
