// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.webhooks;

import java.util.Set;

public class Webhook {
    private String name;
    private String url;
    private Set<String> events;
    private boolean active;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Set<String> getEvents() {
        return events;
    }

    public void setEvents(Set<String> events) {
        this.events = events;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
