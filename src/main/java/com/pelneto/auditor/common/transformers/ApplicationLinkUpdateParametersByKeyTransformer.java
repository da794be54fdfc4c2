/*
 * Resolves an application link by key and reports its name, RPC URL, display URL and primary flag.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.applinks.api.ApplicationLink;
import com.atlassian.applinks.api.ApplicationLinkService;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class ApplicationLinkUpdateParametersByKeyTransformer extends ApplicationLinkParametersByKeyTransformer {

    public ApplicationLinkUpdateParametersByKeyTransformer(ApplicationLinkService linkService) {
        super(linkService);
    }

    @Override
    public List<String> getParameters(ApplicationLink applicationLink) {
        // The primary flag is the fourth value and is passed as a boolean.
        return values(applicationLink.getName(),
                applicationLink.getRpcUrl(),
                applicationLink.getDisplayUrl(),
                applicationLink.isPrimary());
    }

    /**
     * Four nulls keep the result the same width as getParameters when the link is missing or its
     * type is not installed.
     */
    @Override
    public List<String> returnIfNull() {
        return nullValues(4);
    }

}
