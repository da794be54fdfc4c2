// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.core;

import com.atlassian.confluence.security.ContentPermissionSet;
import java.util.List;

public interface ContentPermissionManager {
    List<ContentPermissionSet> getContentPermissionSets(ContentEntityObject content, String type);
}
