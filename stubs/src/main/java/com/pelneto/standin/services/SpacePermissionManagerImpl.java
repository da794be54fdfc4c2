// Part of the stand-in Confluence host (not the real one): global permissions.
package com.pelneto.standin.services;

import com.atlassian.confluence.security.SpacePermission;
import com.atlassian.confluence.security.SpacePermissionManager;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Global permissions (USECONFLUENCE, PERSONALSPACE, CREATEEDITSPACE, ADMINISTRATECONFLUENCE,
 * SYSTEMADMINISTRATOR, ...). Space permissions live in each Space's own list.
 */
public class SpacePermissionManagerImpl implements SpacePermissionManager {
    private final List<SpacePermission> global = new ArrayList<>();
    private final UserAccessorImpl users;

    public SpacePermissionManagerImpl(UserAccessorImpl users) {
        this.users = users;
    }

    /** A permission for a group, a user, or (both null) anonymous users. */
    public static SpacePermission permission(String type, String group, ConfluenceUser user) {
        SpacePermission permission = new SpacePermission();
        permission.setType(type);
        permission.setGroup(group);
        permission.setUserSubject(user);
        return permission;
    }

    @Override
    public synchronized List<SpacePermission> getGlobalPermissions(String permissionType) {
        List<SpacePermission> result = new ArrayList<>();
        for (SpacePermission permission : global) {
            if (permissionType == null || permissionType.equals(permission.getType())) {
                result.add(permission);
            }
        }
        return result;
    }

    /** Grants a global permission (ignored if the same grant is already there). */
    public synchronized void savePermission(SpacePermission permission) {
        if (find(global, permission.getType(), permission.getGroup(), userName(permission)) == null) {
            global.add(permission);
        }
    }

    /** Revokes the global permission of that type for that group, user, or (both null) anonymous users. */
    public synchronized boolean removePermission(String type, String group, String userName) {
        return global.remove(find(global, type, group, userName));
    }

    /** Whether the user (null: anonymous) holds the global permission directly, through a group or anonymously. */
    public synchronized boolean hasPermission(String type, String userName) {
        for (SpacePermission permission : global) {
            if (!type.equals(permission.getType())) {
                continue;
            }
            if (permission.isAnonymousPermission()) {
                return true;
            }
            if (userName != null && userName.equalsIgnoreCase(userName(permission))) {
                return true;
            }
            if (userName != null && permission.getGroup() != null && users.hasMembership(permission.getGroup(), userName)) {
                return true;
            }
        }
        return false;
    }

    /** The permission in the list with that type and subject, or null. */
    public static SpacePermission find(List<SpacePermission> permissions, String type, String group, String userName) {
        for (SpacePermission permission : permissions) {
            if (Objects.equals(type, permission.getType()) && Objects.equals(group, permission.getGroup())
                    && (userName == null ? permission.getUserSubject() == null : userName.equalsIgnoreCase(userName(permission)))) {
                return permission;
            }
        }
        return null;
    }

    private static String userName(SpacePermission permission) {
        return permission.getUserSubject() == null ? null : permission.getUserSubject().getName();
    }
}
