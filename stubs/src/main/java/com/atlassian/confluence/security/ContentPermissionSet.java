// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.security;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Wraps a permission list kept without copying; the name lists skip entries lacking a group or
 * user.
 */
public class ContentPermissionSet implements Iterable<ContentPermission> {
    private List<ContentPermission> contentPermissions = new ArrayList<>();

    public void setContentPermissions(List<ContentPermission> contentPermissions) {
        this.contentPermissions = contentPermissions;
    }

    @Override
    public Iterator<ContentPermission> iterator() {
        return contentPermissions.iterator();
    }

    public List<String> getGroupNames() {
        List<String> names = new ArrayList<>();
        for (ContentPermission permission : contentPermissions) {
            if (permission.getGroupName() != null) {
                names.add(permission.getGroupName());
            }
        }
        return names;
    }

    public List<String> getUserNames() {
        List<String> names = new ArrayList<>();
        for (ContentPermission permission : contentPermissions) {
            if (permission.getUserSubject() != null) {
                names.add(permission.getUserSubject().getName());
            }
        }
        return names;
    }
}
