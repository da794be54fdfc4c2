/*
 * Returns a space's stylesheet as given by StylesheetManager, looked up by the single space key
 * argument.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.StylesheetManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.google.common.base.Preconditions;

import java.util.List;

public class SpaceStylesheetTransformer extends SingleValueTransformer {

    private final StylesheetManager stylesheetManager;

    public SpaceStylesheetTransformer(StylesheetManager stylesheetManager) {
        this.stylesheetManager = stylesheetManager;
    }

    @Override
    public String transformSingle(List<String> arguments) {
        // Exactly one argument, the space key, is required. Any other count makes checkArgument
        // throw IllegalArgumentException.
        Preconditions.checkArgument(arguments.size() == 1);

        String spaceKey = arguments.get(0);
        // The manager's result is returned unchanged, with no handling for a missing stylesheet.
        return stylesheetManager.getSpaceStylesheet(spaceKey);
    }

}
