// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.mail.queue;

import com.atlassian.mail.MailException;

public interface MailQueueItem {
    void send() throws MailException;
}
