// Part of the stand-in Confluence host (not the real one): page restrictions (View / Edit).
package com.pelneto.standin.services;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.core.ContentPermissionManager;
import com.atlassian.confluence.security.ContentPermission;
import com.atlassian.confluence.security.ContentPermissionSet;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Restrictions per content id and type ("View", "Edit"); each type has at most one set. */
public class ContentPermissionManagerImpl implements ContentPermissionManager {
    private final Map<Long, Map<String, List<ContentPermission>>> permissions = new HashMap<>();
    private final ContentEntityManagerImpl content;
    private long nextId = 1;

    public ContentPermissionManagerImpl(ContentEntityManagerImpl content) {
        this.content = content;
    }

    @Override
    public synchronized List<ContentPermissionSet> getContentPermissionSets(ContentEntityObject entity, String type) {
        List<ContentPermissionSet> sets = new ArrayList<>();
        Long id = entity == null ? null : content.getId(entity);
        List<ContentPermission> list = id == null ? null : permissions.getOrDefault(id, Map.of()).get(type);
        if (list != null && !list.isEmpty()) {
            ContentPermissionSet set = new ContentPermissionSet();
            set.setContentPermissions(new ArrayList<>(list));
            sets.add(set);
        }
        return sets;
    }

    /** Restricts the stored content with that id to a group or a user; returns the new permission's id. */
    public synchronized long addContentPermission(long contentId, String type, String groupName, ConfluenceUser user) {
        ContentPermission permission = new ContentPermission();
        permission.setId(nextId++);
        permission.setType(type);
        permission.setGroupName(groupName);
        permission.setUserSubject(user);
        return addContentPermission(contentId, permission);
    }

    /** Adds the permission as it is (its id and type included); returns its id. */
    public synchronized long addContentPermission(long contentId, ContentPermission permission) {
        nextId = Math.max(nextId, permission.getId() + 1);
        permissions.computeIfAbsent(contentId, id -> new HashMap<>())
                .computeIfAbsent(permission.getType(), t -> new ArrayList<>()).add(permission);
        return permission.getId();
    }

    public synchronized void removeContentPermission(long contentId, long permissionId) {
        for (List<ContentPermission> list : permissions.getOrDefault(contentId, Map.of()).values()) {
            list.removeIf(p -> p.getId() == permissionId);
        }
    }
}
