// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.pages;

public interface PageManager {
    Page getPage(long id);
}
