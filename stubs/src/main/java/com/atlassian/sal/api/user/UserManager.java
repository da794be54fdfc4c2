// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.sal.api.user;

public interface UserManager {
    UserProfile getRemoteUser();
    UserProfile getUserProfile(String username);
    UserProfile getUserProfile(UserKey userKey);
    boolean isAdmin(String username);
    boolean isSystemAdmin(String username);
}
