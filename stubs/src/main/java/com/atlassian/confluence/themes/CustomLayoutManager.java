// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.themes;

import com.atlassian.confluence.core.PersistentDecorator;

public interface CustomLayoutManager {
    boolean hasCustomDecorator(String spaceKey, String decoratorName);
    PersistentDecorator getPersistentDecorator(String spaceKey, String decoratorName);
}
