/*
 * Retrieves the custom page settings of a space by its key and returns the sidebar, header and
 * footer content as three values in that fixed order.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.core.CustomPageSettings;
import com.atlassian.confluence.core.CustomPageSettingsManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class SpaceCustomPageSettingsByKeyTransformer extends SingleArgumentTransformer {

    private final CustomPageSettingsManager customPageSettingsManager;

    public SpaceCustomPageSettingsByKeyTransformer(CustomPageSettingsManager customPageSettingsManager) {
        this.customPageSettingsManager = customPageSettingsManager;
    }

    @Override
    public List<String> transform(String spaceKey) {
        CustomPageSettings settings = customPageSettingsManager.retrieveSettings(spaceKey);
        // The positions are fixed: index 0 is the sidebar, 1 the header and 2 the footer. Changing
        // the order moves every value to a different position.
        return values(settings.getSidebar(), settings.getHeader(), settings.getFooter());
    }

}
