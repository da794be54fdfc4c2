// Part of the stand-in Confluence host (not the real one): the configured mail servers.
package com.pelneto.standin.services;

import com.atlassian.confluence.jmx.JmxSMTPMailServer;
import com.atlassian.mail.MailProtocol;
import com.atlassian.mail.server.MailServer;
import com.atlassian.mail.server.MailServerManager;

/** Mail servers by id. An SMTP server must be a JmxSMTPMailServer (the plug-in casts it). */
public class MailServerManagerImpl extends Store<Long, MailServer> implements MailServerManager {
    public MailServerManagerImpl() {
        super(n -> n);
    }

    @Override
    public MailServer getMailServer(Long id) {
        return lookup(id);
    }

    /** The first SMTP server, or null when none is configured. */
    public JmxSMTPMailServer getDefaultSMTPMailServer() {
        for (MailServer server : list()) {
            if (server.getMailProtocol() == MailProtocol.SMTP && server instanceof JmxSMTPMailServer) {
                return (JmxSMTPMailServer) server;
            }
        }
        return null;
    }
}
