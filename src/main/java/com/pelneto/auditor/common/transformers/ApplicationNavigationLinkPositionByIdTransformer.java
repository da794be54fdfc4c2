/*
 * Returns the one-based position of a navigation link, matched by ID, in the list of local custom
 * apps and remote links.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugins.custom_apps.api.CustomApp;
import com.atlassian.plugins.custom_apps.api.CustomAppService;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

/**
 * Looks up the position of the Application Navigation Link.
 */
public class ApplicationNavigationLinkPositionByIdTransformer extends SingleArgumentTransformer {

    private final CustomAppService customAppService;

    public ApplicationNavigationLinkPositionByIdTransformer(CustomAppService customAppService) {
        this.customAppService = customAppService;
    }

    @Override
    public List<String> transform(String arg) {
        List<CustomApp> apps = customAppService.getLocalCustomAppsAndRemoteLinks();
        // -1 marks "not found", so a missing ID reports 0.
        int position = -1;
        for (int i = 0; i < apps.size(); i++) {
            // The first matching ID wins.
            if (apps.get(i).getId().equals(arg)) {
                position = i;
                break;
            }
        }
        // Converts the index to a one-based position. For example, a match at index 2 reports 3.
        return values(position + 1);
    }

}
