// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.user;

import com.atlassian.user.search.page.Pager;

public interface GroupManager {
    Group getGroup(String groupName) throws EntityException;
    Pager<String> getMemberNames(Group group) throws EntityException;
}
