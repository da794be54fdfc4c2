/*
 * Template for transformers that turn an application link key into values. transform wraps the key
 * in an ApplicationId, asks ApplicationLinkService for the link and passes the link to the
 * subclass's getParameters. A missing link and a TypeNotInstalledException both end in
 * returnIfNull, so callers get a fallback value instead of an exception.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.applinks.api.ApplicationId;
import com.atlassian.applinks.api.ApplicationLink;
import com.atlassian.applinks.api.ApplicationLinkService;
import com.atlassian.applinks.api.TypeNotInstalledException;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.util.List;

public abstract class ApplicationLinkParametersByKeyTransformer extends SingleArgumentTransformer {

    private static final FormattingLogger log = FormattingLogger.getLogger(ApplicationLinkParametersByKeyTransformer.class);
    private final ApplicationLinkService applicationLinkService;

    /**
     * Called only with a non-null link.
     */
    public abstract List<String> getParameters(ApplicationLink applicationLink);

    public ApplicationLinkParametersByKeyTransformer(ApplicationLinkService applicationLinkService) {
        this.applicationLinkService = applicationLinkService;
    }

    @Override
    public List<String> transform(String arg) {
        try {
            ApplicationLink applicationLink = applicationLinkService.getApplicationLink(new ApplicationId(arg));
            return applicationLink == null ? returnIfNull() : getParameters(applicationLink);
        } catch (TypeNotInstalledException e) {
            // The failure is logged together with the key before falling back.
            log.error(e, "Error getting application link parameters by key: " + arg);
            return returnIfNull();
        }
    }

}
