// Part of the stand-in Confluence host (not the real one): whether usage analytics are sent.
package com.pelneto.standin.services;

import com.atlassian.analytics.api.services.AnalyticsConfigService;

public class AnalyticsConfigServiceImpl implements AnalyticsConfigService {
    private volatile boolean enabled = true;

    @Override
    public boolean isAnalyticsEnabled() {
        return enabled;
    }

    public void setAnalyticsEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
