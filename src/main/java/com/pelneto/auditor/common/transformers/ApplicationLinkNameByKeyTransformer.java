/*
 * Resolves an application link by key through the shared base lookup and reports only its name as
 * a single value. A missing link falls back to the inherited returnIfNull.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.applinks.api.ApplicationLink;
import com.atlassian.applinks.api.ApplicationLinkService;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class ApplicationLinkNameByKeyTransformer extends ApplicationLinkParametersByKeyTransformer {

    public ApplicationLinkNameByKeyTransformer(ApplicationLinkService applicationLinkService) {
        super(applicationLinkService);
    }

    @Override
    public List<String> getParameters(ApplicationLink applicationLink) {
        return values(applicationLink.getName());
    }

}
