// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.security;

import com.atlassian.confluence.spaces.Space;

public interface SpacePermissionDefaultsStore {
    Space getTemplateSpace();
}
