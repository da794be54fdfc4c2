// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.security;

import com.atlassian.confluence.user.ConfluenceUser;

/**
 * Settable permission type, group, user and id; the id reads 0 until set.
 */
public class ContentPermission {
    private String type;
    private String groupName;
    private ConfluenceUser userSubject;
    private long id;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ConfluenceUser getUserSubject() {
        return userSubject;
    }

    public void setUserSubject(ConfluenceUser userSubject) {
        this.userSubject = userSubject;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
