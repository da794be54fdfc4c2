// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.applinks.api;

public class EntityLink {
    private String key;
    private String name;
    private boolean primary;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
