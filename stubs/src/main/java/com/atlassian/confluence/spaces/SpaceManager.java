// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.spaces;

public interface SpaceManager {
    Space getSpace(String spaceKey);
    SpaceLogo getLogoForGlobalcontext();
    SpaceLogo getLogoForSpace(String spaceKey);
}
