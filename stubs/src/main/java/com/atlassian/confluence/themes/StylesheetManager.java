// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.themes;

public interface StylesheetManager {
    String getGlobalStylesheet();
    String getSpaceStylesheet(String spaceKey);
}
