package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.ColourSchemeManager;

import java.util.List;

/**
 * Dark-scheme lookup that reads the same property keys as the light old scheme.
 */
public class OldDarkColorSchemeColorsBySpaceKeyTransformer extends DarkColorSchemeColorsBySpaceKeyTransformer {

    public OldDarkColorSchemeColorsBySpaceKeyTransformer(ColourSchemeManager colourSchemeManager) {
        super(colourSchemeManager);
    }

    @Override
    public List<String> getColorSchemeProperties() {
        return OldColorSchemeColorsBySpaceKeyTransformer.OLD_COLOUR_SCHEME_PROPERTIES;
    }
}
