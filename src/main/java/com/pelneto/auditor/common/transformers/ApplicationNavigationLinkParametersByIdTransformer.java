/*
 * Base class for navigation link transformers. It first normalises the argument to a numeric ID,
 * then lets GenericObjectParametersByIdTransformer drive the lookup through objectValue, which
 * fetches the CustomApp from CustomAppService.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.plugins.custom_apps.api.CustomApp;
import com.atlassian.plugins.custom_apps.api.CustomAppService;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class ApplicationNavigationLinkParametersByIdTransformer extends GenericObjectParametersByIdTransformer<CustomApp> {

    private final CustomAppService customAppService;

    public ApplicationNavigationLinkParametersByIdTransformer(CustomAppService customAppService) {
        this.customAppService = customAppService;
    }

    @Override
    public List<String> transform(String arg) {
        String id = arg;

        // If the argument is a full self link, extract the numeric ID from it.
        Pattern linkPattern = Pattern.compile("/rest/custom-apps/.+/customapps/(\\d+)");
        Matcher m = linkPattern.matcher(arg);
        // matches() requires the whole argument to fit the pattern. For example,
        // "/rest/custom-apps/1.0/customapps/42" gives "42", while any other text, a bare ID
        // included, passes through unchanged.
        if (m.matches()) {
            id = m.group(1);
        }

        return super.transform(id);
    }

    @Override
    public String objectName() {
        return "Application navigation link";
    }

    @Override
    public CustomApp objectValue(long id) throws Exception {
        // The long ID is turned back into a string for the service lookup.
        return customAppService.get(String.valueOf(id));
    }

}
