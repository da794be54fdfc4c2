// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.extras.api;

public class Organisation {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
