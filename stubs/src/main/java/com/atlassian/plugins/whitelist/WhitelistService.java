// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.plugins.whitelist;

public interface WhitelistService {
    WhitelistRule get(int id);
}
