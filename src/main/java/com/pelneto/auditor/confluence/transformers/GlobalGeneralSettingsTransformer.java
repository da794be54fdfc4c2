/*
 * Builds one row of seventeen general configuration values, mixing the global site settings with
 * the format settings. The row order is fixed: site title, base URL, contact message and form
 * flag, indexing language and encoding, then the five time, date and number formats, the two
 * attachment limits, the gzip flag and the three HTTP connection parameters.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.core.FormatSettingsManager;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.pelneto.auditor.common.transformers.Transformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static com.google.common.base.Preconditions.checkArgument;

public class GlobalGeneralSettingsTransformer implements Transformer
{
    private final SettingsManager settingsManager;
    private final FormatSettingsManager formatSettingsManager;

    public GlobalGeneralSettingsTransformer(
        SettingsManager settingsManager,
        FormatSettingsManager formatSettingsManager
    )
    {
        this.settingsManager = settingsManager;
        this.formatSettingsManager = formatSettingsManager;
    }

    @Override
    public List<String> transform(List<String> args)
    {
        checkArgument(args.isEmpty());
        // Flushing the thread-local cache before reading keeps the row from reflecting settings
        // cached earlier on this thread.
        ThreadLocalCache.flush();
        Settings settings = settingsManager.getGlobalSettings();
        // The HTTP parameters object is fetched anew for each of the last three values: enabled
        // flag, connection timeout and socket timeout.
        return values(
            settings.getSiteTitle(),
            settings.getBaseUrl(),
            settings.getCustomContactMessage(),
            settings.isShowContactAdministratorsForm(),
            settings.getIndexingLanguage(),
            settings.getDefaultEncoding(),
            formatSettingsManager.getTimeFormat(),
            formatSettingsManager.getDateTimeFormat(),
            formatSettingsManager.getDateFormat(),
            formatSettingsManager.getLongNumberFormat(),
            formatSettingsManager.getDecimalNumberFormat(),
            settings.getAttachmentMaxSize(),
            settings.getMaxAttachmentsInUI(),
            settings.isGzippingResponse(),
            settings.getConfluenceHttpParameters().isEnabled(),
            settings.getConfluenceHttpParameters().getConnectionTimeout(),
            settings.getConfluenceHttpParameters().getSocketTimeout()
        );
    }
}
