// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.mail.server;

public interface MailServerManager {
    MailServer getMailServer(Long id);
}
