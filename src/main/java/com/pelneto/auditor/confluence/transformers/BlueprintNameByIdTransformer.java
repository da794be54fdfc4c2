/*
 * Turns a blueprint id into its display name in the site default locale. The single argument is
 * parsed as a UUID, the content service gives an i18n key for that blueprint, and the resolver
 * translates the key.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.languages.LocaleManager;
import com.atlassian.sal.api.message.I18nResolver;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.confluence.CreateContentService;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class BlueprintNameByIdTransformer extends SingleArgumentTransformer {
  private final I18nResolver i18nResolver;
  private final CreateContentService createContentService;
  private final LocaleManager localeManager;

  public BlueprintNameByIdTransformer(I18nResolver i18nResolver, CreateContentService createContentService, LocaleManager localeManager) {
    this.i18nResolver = i18nResolver;
    this.createContentService = createContentService;
    this.localeManager = localeManager;
  }

  @Override
  public List<String> transform(String arg) {
    // A string that is not a valid UUID makes UUID.fromString throw IllegalArgumentException,
    // which is not caught here.
    Optional<String> blueprintNameKey = createContentService.getBlueprintName(UUID.fromString(arg));
    // When no blueprint matches, the result comes from the base class's returnIfNull instead of
    // being built here.
    return blueprintNameKey.isPresent()
      ? ConvertionUtils.values(i18nResolver.getText(localeManager.getSiteDefaultLocale(), blueprintNameKey.get()))
      : returnIfNull();
  }
}
