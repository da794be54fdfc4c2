// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.jmx;

import com.atlassian.mail.server.MailServer;

/**
 * Adds a settable sender address, sender name, subject prefix, TLS flag and JNDI location to
 * MailServer; unset strings read as null.
 */
public class JmxSMTPMailServer extends MailServer {
    private String defaultFrom;
    private String fromName;
    private String prefix;
    private boolean tlsRequired;
    private String jndiLocation;

    public String getDefaultFrom() {
        return defaultFrom;
    }

    public void setDefaultFrom(String defaultFrom) {
        this.defaultFrom = defaultFrom;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean isTlsRequired() {
        return tlsRequired;
    }

    public void setTlsRequired(boolean tlsRequired) {
        this.tlsRequired = tlsRequired;
    }

    public String getJndiLocation() {
        return jndiLocation;
    }

    public void setJndiLocation(String jndiLocation) {
        this.jndiLocation = jndiLocation;
    }
}
