// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.user;

import com.atlassian.sal.api.user.UserKey;
import com.atlassian.user.Group;
import java.util.List;

public interface UserAccessor {
    List<String> getGroupNamesForUserName(String userName);
    boolean hasMembership(String groupName, String userName);
    ConfluenceUser getUserByName(String userName);
    ConfluenceUser getUserByKey(UserKey userKey);
    List<ConfluenceUser> getMembers(Group group);
}
