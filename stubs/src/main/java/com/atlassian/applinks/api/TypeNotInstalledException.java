// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.applinks.api;

public class TypeNotInstalledException extends Exception {
    private static final long serialVersionUID = 1L;

    public TypeNotInstalledException(String message) {
        super(message);
    }
}
