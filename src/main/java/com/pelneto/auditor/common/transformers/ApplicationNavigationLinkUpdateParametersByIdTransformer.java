/*
 * Reports a navigation link's display name, URL, hidden flag and allowed groups under the "update
 * parameters" name. The ID handling comes from the base class.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugins.custom_apps.api.CustomApp;
import com.atlassian.plugins.custom_apps.api.CustomAppService;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class ApplicationNavigationLinkUpdateParametersByIdTransformer
        extends ApplicationNavigationLinkParametersByIdTransformer
{

    public ApplicationNavigationLinkUpdateParametersByIdTransformer(CustomAppService customAppService) {
        super(customAppService);
    }

    @Override
    public String parametersName() {
        return "update parameters";
    }

    @Override
    public List<String> parametersValue(CustomApp app) {
        // The hidden flag and the group collection are handed to values as CustomApp returns them,
        // not preformatted.
        return values(app.getDisplayName(),
                app.getUrl(),
                app.getHide(),
                app.getAllowedGroups());
    }

}
