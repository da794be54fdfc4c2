// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.renderer;

public class ShortcutLinkConfig {
    private String expandedValue;
    private String defaultAlias;

    public String getExpandedValue() {
        return expandedValue;
    }

    public void setExpandedValue(String expandedValue) {
        this.expandedValue = expandedValue;
    }

    public String getDefaultAlias() {
        return defaultAlias;
    }

    public void setDefaultAlias(String defaultAlias) {
        this.defaultAlias = defaultAlias;
    }
}
