/*
 * Collects further global settings into one row of eight values from a fresh read of the site
 * settings; callers must pass no arguments.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.pelneto.auditor.common.transformers.Transformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static com.google.common.base.Preconditions.checkArgument;

public class GlobalFurtherSettingsTransformer implements Transformer
{
    private final SettingsManager settingsManager;

    public GlobalFurtherSettingsTransformer(SettingsManager settingsManager)
    {
        this.settingsManager = settingsManager;
    }

    @Override
    public List<String> transform(List<String> args)
    {
        checkArgument(args.isEmpty());
        ThreadLocalCache.flush();
        Settings settings = settingsManager.getGlobalSettings();
        // Order of values: home page, threaded comments, trackbacks, remote API, OpenSearch, draft
        // save interval, quick navigation and its request limit. A null home page is reported as
        // "dashboard", and the draft interval is divided by 1000, so 30000 becomes 30.
        return values(
            settings.getSiteHomePage() == null ? "dashboard" : settings.getSiteHomePage(),
            settings.isAllowThreadedComments(),
            settings.isAllowTrackbacks(),
            settings.isAllowRemoteApi(),
            settings.isEnableOpenSearch(),
            settings.getDraftSaveInterval() / 1000,
            settings.isEnableQuickNav(),
            settings.getMaxSimultaneousQuickNavRequests()
        );
    }
}
