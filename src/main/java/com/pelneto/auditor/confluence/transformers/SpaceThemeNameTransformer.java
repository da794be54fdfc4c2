/*
 * Identifies a space's theme by joining its plugin key and module key, taking the single space key
 * as the argument.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.Theme;
import com.atlassian.confluence.themes.ThemeManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.google.common.base.Preconditions;

import java.util.List;

public class SpaceThemeNameTransformer extends SingleValueTransformer {

    private final ThemeManager themeManager;

    public SpaceThemeNameTransformer(ThemeManager themeManager) {
        this.themeManager = themeManager;
    }

    @Override
    public String transformSingle(List<String> arguments) {
        // Exactly one argument, the space key, is required. Any other count makes checkArgument
        // throw IllegalArgumentException.
        Preconditions.checkArgument(arguments.size() == 1);

        String spaceKey = arguments.get(0);
        Theme theme = themeManager.getSpaceTheme(spaceKey);
        // Joins the two keys with a colon. A theme with plugin key "p" and module key "m" gives
        // "p:m".
        return theme.getPluginKey() + ":" + theme.getModuleKey();
    }

}
