// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.analytics.api.services;

public interface AnalyticsConfigService {
    boolean isAnalyticsEnabled();
}
