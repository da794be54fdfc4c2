/*
 * Returns the global default locale from a fresh read of the site settings as a single value.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;

import java.util.List;

import static com.google.common.base.Preconditions.checkArgument;

public class GlobalLanguageSettingsTransformer extends SingleValueTransformer
{
    private final SettingsManager settingsManager;

    public GlobalLanguageSettingsTransformer(SettingsManager settingsManager)
    {
        this.settingsManager = settingsManager;
    }

    @Override
    public String transformSingle(List<String> args)
    {
        // Arguments are not used, so any non-empty list fails here with an
        // IllegalArgumentException.
        checkArgument(args.isEmpty());
        ThreadLocalCache.flush();
        return settingsManager.getGlobalSettings().getGlobalDefaultLocale();
    }
}
