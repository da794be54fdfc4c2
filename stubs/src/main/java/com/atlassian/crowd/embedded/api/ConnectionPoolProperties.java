// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.crowd.embedded.api;

public class ConnectionPoolProperties {
    private String initialSize;
    private String preferredSize;
    private String maximumSize;
    private String timeoutInSec;
    private String supportedProtocol;
    private String supportedAuthentication;

    public String getInitialSize() {
        return initialSize;
    }

    public void setInitialSize(String initialSize) {
        this.initialSize = initialSize;
    }

    public String getPreferredSize() {
        return preferredSize;
    }

    public void setPreferredSize(String preferredSize) {
        this.preferredSize = preferredSize;
    }

    public String getMaximumSize() {
        return maximumSize;
    }

    public void setMaximumSize(String maximumSize) {
        this.maximumSize = maximumSize;
    }

    public String getTimeoutInSec() {
        return timeoutInSec;
    }

    public void setTimeoutInSec(String timeoutInSec) {
        this.timeoutInSec = timeoutInSec;
    }

    public String getSupportedProtocol() {
        return supportedProtocol;
    }

    public void setSupportedProtocol(String supportedProtocol) {
        this.supportedProtocol = supportedProtocol;
    }

    public String getSupportedAuthentication() {
        return supportedAuthentication;
    }

    public void setSupportedAuthentication(String supportedAuthentication) {
        this.supportedAuthentication = supportedAuthentication;
    }
}
