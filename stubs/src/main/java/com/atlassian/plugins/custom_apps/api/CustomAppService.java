// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.plugins.custom_apps.api;

import java.util.List;

public interface CustomAppService {
    List<CustomApp> getLocalCustomAppsAndRemoteLinks();
    CustomApp get(String id);
}
