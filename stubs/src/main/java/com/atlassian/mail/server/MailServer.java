// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.mail.server;

import com.atlassian.mail.MailProtocol;

/**
 * In atlassian-mail, MailServer is an interface with separate SMTP and POP implementations; this
 * stub is one plain class whose fields stay null until they are set.
 */
public class MailServer {
    private String name;
    private MailProtocol mailProtocol;
    private String hostname;
    private String port;
    private String username;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MailProtocol getMailProtocol() {
        return mailProtocol;
    }

    public void setMailProtocol(MailProtocol mailProtocol) {
        this.mailProtocol = mailProtocol;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
