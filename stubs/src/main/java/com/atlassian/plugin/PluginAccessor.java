// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.plugin;

import java.util.Collection;

public interface PluginAccessor {
    Plugin getPlugin(String key);
    Collection<Plugin> getPlugins();
}
