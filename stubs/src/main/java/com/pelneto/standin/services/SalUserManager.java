// Part of the stand-in Confluence host (not the real one): the SAL user manager.
package com.pelneto.standin.services;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;

/** Reads the current user from AuthenticatedUserThreadLocal and admin rights from the global permissions. */
public class SalUserManager implements UserManager {
    private final UserAccessorImpl users;
    private final SpacePermissionManagerImpl permissions;

    public SalUserManager(UserAccessorImpl users, SpacePermissionManagerImpl permissions) {
        this.users = users;
        this.permissions = permissions;
    }

    private static UserProfile profile(ConfluenceUser user) {
        if (user == null) {
            return null;
        }
        UserProfile profile = new UserProfile();
        profile.setUsername(user.getName());
        profile.setFullName(user.getFullName());
        profile.setEmail(user.getEmail());
        return profile;
    }

    @Override
    public UserProfile getRemoteUser() {
        return profile(AuthenticatedUserThreadLocal.get());
    }

    /** The current user's name, or null when nobody is logged in. */
    public String getRemoteUsername() {
        ConfluenceUser user = AuthenticatedUserThreadLocal.get();
        return user == null ? null : user.getName();
    }

    @Override
    public UserProfile getUserProfile(String username) {
        return profile(users.getUserByName(username));
    }

    @Override
    public UserProfile getUserProfile(UserKey userKey) {
        return profile(users.getUserByKey(userKey));
    }

    @Override
    public boolean isAdmin(String username) {
        return users.getUserByName(username) != null
                && (permissions.hasPermission("ADMINISTRATECONFLUENCE", username) || isSystemAdmin(username));
    }

    @Override
    public boolean isSystemAdmin(String username) {
        return users.getUserByName(username) != null && permissions.hasPermission("SYSTEMADMINISTRATOR", username);
    }
}
