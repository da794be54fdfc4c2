// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.security;

import java.util.List;

public interface SpacePermissionManager {
    List<SpacePermission> getGlobalPermissions(String permissionType);
}
