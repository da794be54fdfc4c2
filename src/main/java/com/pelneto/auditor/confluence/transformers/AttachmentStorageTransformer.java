/*
 * Reports where attachments are stored, as English display text. The data-store value is read from
 * global settings and resolved through the i18n resolver.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.cache.ThreadLocalCache;
import com.atlassian.confluence.setup.settings.Settings;
import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.sal.api.message.I18nResolver;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.base.Preconditions;

import java.util.List;
import java.util.Locale;

public class AttachmentStorageTransformer implements Transformer {
  private final SettingsManager settingsManager;
  private final I18nResolver i18nResolver;

  public AttachmentStorageTransformer(SettingsManager settingsManager, I18nResolver i18nResolver) {
    this.settingsManager = settingsManager;
    this.i18nResolver = i18nResolver;
  }

  @Override
  public List<String> transform(List<String> args) {
    // Takes no arguments, so any argument throws IllegalArgumentException.
    Preconditions.checkArgument(args.isEmpty());

    // Flushing the thread-local cache first means the settings read that follows is not served
    // from a copy cached earlier on this thread.
    ThreadLocalCache.flush();
    Settings settings = settingsManager.getGlobalSettings();

    // The stored data-store value is used directly as an i18n key, and the locale is fixed to
    // English rather than the site locale.
    return ConvertionUtils.values(i18nResolver.getText(Locale.ENGLISH, settings.getAttachmentDataStore()));
  }
}
