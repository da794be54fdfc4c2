// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.mail;

public class MailException extends Exception {
    private static final long serialVersionUID = 1L;

    public MailException(String message) {
        super(message);
    }
}
