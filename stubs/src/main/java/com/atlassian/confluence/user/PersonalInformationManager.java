// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.user;

import com.atlassian.confluence.core.ContentEntityObject;

public interface PersonalInformationManager {
    ContentEntityObject getOrCreatePersonalInformation(ConfluenceUser user);
}
