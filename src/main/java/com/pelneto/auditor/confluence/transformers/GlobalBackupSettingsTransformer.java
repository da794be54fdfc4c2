/*
 * Reads Confluence's global settings and returns the four daily-backup values together as one
 * list.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.base.Preconditions;

import java.util.List;

public class GlobalBackupSettingsTransformer implements Transformer {

    private final SettingsManager settingsManager;

    public GlobalBackupSettingsTransformer(SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }

    @Override
    public List<String> transform(List<String> args) {
        // Takes no arguments. Any argument makes Guava's checkArgument throw
        // IllegalArgumentException.
        Preconditions.checkArgument(args.isEmpty());

        // Flushing the thread-local cache first keeps getGlobalSettings from answering with
        // settings cached earlier on this thread.
        ThreadLocalCache.flush();
        Settings settings = settingsManager.getGlobalSettings();

        // Position carries the meaning: file prefix, date pattern, backup path, then the daily
        // attachments flag. Reordering these would change what each entry means to whoever reads
        // the list.
        return ConvertionUtils.values(
                settings.getDailyBackupFilePrefix(),
                settings.getDailyBackupDateFormatPattern(),
                settings.getBackupPath(),
                settings.isBackupAttachmentsDaily()
        );
    }
}
