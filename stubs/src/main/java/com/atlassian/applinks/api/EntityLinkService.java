// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.applinks.api;

public interface EntityLinkService {
    Iterable<EntityLink> getEntityLinks(Object entity);
}
