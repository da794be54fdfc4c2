/*
 * Keeps the lookup inherited from DarkColorSchemeColorsBySpaceKeyTransformer but hands it the
 * thirteen property keys declared by the new light scheme.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.ColourSchemeManager;

import java.util.List;

public class NewDarkColorSchemeColorsBySpaceKeyTransformer extends DarkColorSchemeColorsBySpaceKeyTransformer {

    public NewDarkColorSchemeColorsBySpaceKeyTransformer(ColourSchemeManager colourSchemeManager) {
        super(colourSchemeManager);
    }

    @Override
    public List<String> getColorSchemeProperties() {
        return NewColorSchemeColorsBySpaceKeyTransformer.NEW_COLOUR_SCHEME_PROPERTIES;
    }
}
