// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.themes;

public interface ColourSchemeManager {
    ColourScheme getGlobalColourScheme();
    ColourScheme getSpaceColourScheme(String spaceKey);
    ColourScheme getGlobalDarkColourScheme();
    ColourScheme getSpaceDarkColourScheme(String spaceKey);
}
