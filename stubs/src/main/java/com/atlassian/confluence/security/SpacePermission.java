// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.security;

import com.atlassian.confluence.user.ConfluenceUser;

public class SpacePermission {
    private String type;
    private String group;
    private ConfluenceUser userSubject;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public ConfluenceUser getUserSubject() {
        return userSubject;
    }

    public void setUserSubject(ConfluenceUser userSubject) {
        this.userSubject = userSubject;
    }

    public boolean isAnonymousPermission() {
        return group == null && userSubject == null;
    }
}
