/*
 * Hands ColorSchemeColorsBySpaceKeyTransformer the list of scheme property keys to read by
 * overriding getColorSchemeProperties, and leaves everything else to the parent, including the
 * colour scheme manager it is given.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.ColourSchemeManager;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class OldColorSchemeColorsBySpaceKeyTransformer extends ColorSchemeColorsBySpaceKeyTransformer {
    /**
     * Property keys of the colour scheme before the new header colours.
     * OldDarkColorSchemeColorsBySpaceKeyTransformer returns this same list.
     */
    public static final ImmutableList<String> OLD_COLOUR_SCHEME_PROPERTIES = ImmutableList.of(
            "property.style.topbarcolour",
            "property.style.spacenamecolour",
            "property.style.headingtextcolour",
            "property.style.linkcolour",
            "property.style.bordercolour",
            "property.style.navbgcolour",
            "property.style.navtextcolour",
            "property.style.navselectedbgcolour",
            "property.style.navselectedtextcolour",
            "property.style.topbarmenuselectedbgcolour",
            "property.style.topbarmenuitemtextcolour",
            "property.style.menuselectedbgcolour",
            "property.style.menuitemtextcolour");

    public OldColorSchemeColorsBySpaceKeyTransformer(ColourSchemeManager colourSchemeManager) {
        super(colourSchemeManager);
    }

    @Override
    public List<String> getColorSchemeProperties() {
        // Returns the shared immutable list itself, so no caller can change the keys that
        // OldDarkColorSchemeColorsBySpaceKeyTransformer reads as well.
        return OLD_COLOUR_SCHEME_PROPERTIES;
    }
}
