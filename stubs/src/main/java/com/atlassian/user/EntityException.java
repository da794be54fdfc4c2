// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.user;

public class EntityException extends Exception {
    private static final long serialVersionUID = 1L;

    public EntityException(String message) {
        super(message);
    }
}
