/*
 * Reads the global site settings and reports two values: the site title, and a label saying
 * whether the application title is shown next to the logo. The transformer takes no arguments. It
 * clears the thread-local cache before reading so it sees the current settings.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.pelneto.auditor.common.transformers.Transformer;
import com.google.common.base.Preconditions;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class SiteTitleTransformer implements Transformer {

    private final SettingsManager settingsManager;

    public SiteTitleTransformer(SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public List<String> transform(List<String> arguments) {
        // Any argument is a caller error. checkArgument throws IllegalArgumentException if the
        // list is not empty.
        Preconditions.checkArgument(arguments.isEmpty());

        // Clears entries cached earlier on this thread so that the settings read below are not
        // served from a stale per-thread copy.
        ThreadLocalCache.flush();
        Settings settings = settingsManager.getGlobalSettings();
        String title = settings.getSiteTitle();
        // Turns the boolean flag into one of two fixed labels, for example true gives "Show logo
        // and title".
        String displayOption = settings.showApplicationTitle() ? "Show logo and title" : "Show logo only";

        return values(title, displayOption);
    }

}
