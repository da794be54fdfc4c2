/*
 * Returns the global stylesheet text from the stylesheet manager as a single value, after checking
 * that no arguments were passed; no settings cache flush is done here.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.StylesheetManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;

import java.util.List;

import static com.google.common.base.Preconditions.checkArgument;

public class GlobalStylesheetTransformer extends SingleValueTransformer
{
    private final StylesheetManager stylesheetManager;

    public GlobalStylesheetTransformer(StylesheetManager stylesheetManager)
    {
        this.stylesheetManager = stylesheetManager;
    }

    @Override
    public String transformSingle(List<String> args)
    {
        checkArgument(args.isEmpty());
        return stylesheetManager.getGlobalStylesheet();
    }
}
