// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.spaces.Space;
import java.util.List;

public interface TrashManager {
    List<ContentEntityObject> getTrashContents(Space space, int offset, int count);
}
