// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.applinks.api;

import java.net.URI;

/**
 * Settable name, URLs, type and primary flag; the applinks ApplicationLink is an interface with no
 * setters.
 */
public class ApplicationLink {
    private String name;
    private URI rpcUrl;
    private URI displayUrl;
    private ApplicationType type;
    private boolean primary;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public URI getRpcUrl() {
        return rpcUrl;
    }

    public void setRpcUrl(URI rpcUrl) {
        this.rpcUrl = rpcUrl;
    }

    public URI getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(URI displayUrl) {
        this.displayUrl = displayUrl;
    }

    public ApplicationType getType() {
        return type;
    }

    public void setType(ApplicationType type) {
        this.type = type;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }
}
