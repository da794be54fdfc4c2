/*
 * Reports the display name of an application navigation link found by ID or by self-link path.
 * parametersName returns "name" for the generic base to use.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugins.custom_apps.api.CustomApp;
import com.atlassian.plugins.custom_apps.api.CustomAppService;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class ApplicationNavigationLinkNameByIdTransformer extends ApplicationNavigationLinkParametersByIdTransformer {

    public ApplicationNavigationLinkNameByIdTransformer(CustomAppService customAppService) {
        super(customAppService);
    }

    @Override
    public String parametersName() {
        return "name";
    }

    @Override
    public List<String> parametersValue(CustomApp app) {
        return values(app.getDisplayName());
    }

}
