/*
 * Abstract base for transformers that map a space key to a list of colour values. transform picks
 * a scheme through getColourScheme, which subclasses may override, then reads each property name
 * from getColorSchemeProperties. The returned list always has one entry per property, in the same
 * order.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.ColourScheme;
import com.atlassian.confluence.themes.ColourSchemeManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * Reads the colours of a space's colour scheme, one value per property of
 * getColorSchemeProperties(); without a space key the global colour scheme is read.
 */
public abstract class ColorSchemeColorsBySpaceKeyTransformer extends SingleArgumentTransformer {
    protected final ColourSchemeManager colourSchemeManager;

    public ColorSchemeColorsBySpaceKeyTransformer(ColourSchemeManager colourSchemeManager) {
        this.colourSchemeManager = colourSchemeManager;
    }

    public abstract List<String> getColorSchemeProperties();

    @Nullable
    protected ColourScheme getColourScheme(@Nullable String spaceKey) {
        return spaceKey == null ? colourSchemeManager.getGlobalColourScheme() : colourSchemeManager.getSpaceColourScheme(spaceKey);
    }

    @Override
    public List<String> transform(@Nullable String spaceKey) {
        final ColourScheme colourScheme = getColourScheme(spaceKey);
        final List<String> colours = new ArrayList<>();
        for (String property : getColorSchemeProperties()) {
            // A missing scheme yields null entries rather than a shorter list, so positions still
            // line up with the property names.
            colours.add(colourScheme == null ? null : colourScheme.get(property));
        }
        return colours;
    }

    @Override
    public List<String> returnIfNull() {
        // The cast makes the null literal resolve to transform(String).
        return transform((String) null);
    }
}
