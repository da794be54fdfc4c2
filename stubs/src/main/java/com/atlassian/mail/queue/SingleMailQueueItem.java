// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.mail.queue;

import com.atlassian.mail.Email;
import com.atlassian.mail.MailException;
import java.util.function.Consumer;

public class SingleMailQueueItem implements MailQueueItem {
    private static volatile Consumer<Email> sender;

    private final Email email;

    public SingleMailQueueItem(Email email) {
        this.email = email;
    }

    // Used by the stand-in host to say where sent mail goes; null means no mail server is set up.
    public static void setSender(Consumer<Email> mailSender) {
        sender = mailSender;
    }

    @Override
    public void send() throws MailException {
        Consumer<Email> current = sender;
        if (current == null) {
            throw new MailException("No mail server is configured");
        }
        current.accept(email);
    }
}
