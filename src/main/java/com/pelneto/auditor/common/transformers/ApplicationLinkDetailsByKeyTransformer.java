/*
 * Resolves an application link by key through the shared base lookup and reports its name, RPC
 * URL, display URL and type.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.applinks.api.ApplicationLink;
import com.atlassian.applinks.api.ApplicationLinkService;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class ApplicationLinkDetailsByKeyTransformer extends ApplicationLinkParametersByKeyTransformer {

    public ApplicationLinkDetailsByKeyTransformer(ApplicationLinkService applicationLinkService) {
        super(applicationLinkService);
    }

    @Override
    public List<String> getParameters(ApplicationLink applicationLink) {
        // The type goes in as the ApplicationType object, not as a label. A missing link falls
        // back to the inherited returnIfNull.
        return values(applicationLink.getName(),
                applicationLink.getRpcUrl(),
                applicationLink.getDisplayUrl(),
                applicationLink.getType());
    }

}
