/*
 * Reads the three custom HTML snippets of the global site settings and returns them as one row, in
 * this order: before the head end, after the body start and before the body end; no arguments are
 * accepted.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.CustomHtmlSettings;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.pelneto.auditor.common.transformers.Transformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static com.google.common.base.Preconditions.checkArgument;

public class GlobalCustomHtmlSettingsTransformer implements Transformer
{
    private final SettingsManager settingsManager;

    public GlobalCustomHtmlSettingsTransformer(SettingsManager settingsManager)
    {
        this.settingsManager = settingsManager;
    }

    @Override
    public List<String> transform(List<String> args)
    {
        checkArgument(args.isEmpty());
        // Flushing the thread-local cache before reading keeps the row from reflecting settings
        // cached earlier on this thread.
        ThreadLocalCache.flush();
        Settings settings = settingsManager.getGlobalSettings();
        CustomHtmlSettings htmlSettings = settings.getCustomHtmlSettings();
        return values(
            htmlSettings.getBeforeHeadEnd(),
            htmlSettings.getAfterBodyStart(),
            htmlSettings.getBeforeBodyEnd()
        );
    }
}
