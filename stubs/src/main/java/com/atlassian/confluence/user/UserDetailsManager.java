// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.user;

public interface UserDetailsManager {
    String getStringProperty(ConfluenceUser user, String key);
}
