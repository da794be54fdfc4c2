// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.crowd.embedded.api;

public interface CrowdDirectoryService {
    Directory findDirectoryById(long id);
    ConnectionPoolProperties getStoredConnectionPoolProperties();
}
