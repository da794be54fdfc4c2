/*
 * Identifies the global theme as a single value made of its plugin key and module key joined by a
 * colon, for example "myplugin:mytheme"; no arguments are accepted.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.Theme;
import com.atlassian.confluence.themes.ThemeManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;

import java.util.List;

import static com.google.common.base.Preconditions.checkArgument;

public class GlobalThemeNameTransformer extends SingleValueTransformer
{
    private final ThemeManager themeManager;

    public GlobalThemeNameTransformer(ThemeManager themeManager)
    {
        this.themeManager = themeManager;
    }

    @Override
    public String transformSingle(List<String> args)
    {
        checkArgument(args.isEmpty());
        Theme theme = themeManager.getGlobalTheme();
        // String concatenation turns a null key into the text "null" rather than failing.
        return theme.getPluginKey() + ":" + theme.getModuleKey();
    }
}
