/*
 * Resolves an application link by key and reports its type as English display text, taken from the
 * type's i18n key.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.applinks.api.ApplicationLink;
import com.atlassian.applinks.api.ApplicationLinkService;
import com.atlassian.sal.api.message.I18nResolver;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static java.util.Locale.ENGLISH;

/**
 * Looks up Application Link type by link key.
 */
public class ApplicationLinkTypeByLinkKeyTransformer extends ApplicationLinkParametersByKeyTransformer {

    /**
     * Translates i18n keys into display text.
     */
    private final I18nResolver i18nResolver;

    public ApplicationLinkTypeByLinkKeyTransformer(ApplicationLinkService applicationLinkService, I18nResolver i18nResolver) {
        super(applicationLinkService);
        this.i18nResolver = i18nResolver;
    }

    @Override
    public List<String> getParameters(ApplicationLink applicationLink) {
        // The locale is fixed to ENGLISH, so the label does not follow the viewing user's
        // language.
        return values(i18nResolver.getText(ENGLISH, applicationLink.getType().getI18nKey()));
    }

}
