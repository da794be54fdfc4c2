package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.ColourScheme;
import com.atlassian.confluence.themes.ColourSchemeManager;

import javax.annotation.Nullable;

/**
 * The same lookup in the dark colour scheme of the space, or the global dark colour scheme.
 */
public abstract class DarkColorSchemeColorsBySpaceKeyTransformer extends ColorSchemeColorsBySpaceKeyTransformer {

    public DarkColorSchemeColorsBySpaceKeyTransformer(ColourSchemeManager colourSchemeManager) {
        super(colourSchemeManager);
    }

    @Nullable
    @Override
    protected ColourScheme getColourScheme(@Nullable String spaceKey) {
        return spaceKey == null ? colourSchemeManager.getGlobalDarkColourScheme() : colourSchemeManager.getSpaceDarkColourScheme(spaceKey);
    }
}
