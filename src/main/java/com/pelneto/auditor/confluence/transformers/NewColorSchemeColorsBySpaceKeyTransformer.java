/*
 * Supplies ColorSchemeColorsBySpaceKeyTransformer with the thirteen style property keys of the new
 * colour scheme by overriding getColorSchemeProperties. The space-key handling itself is
 * inherited.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.themes.ColourSchemeManager;
import com.google.common.collect.ImmutableList;

import java.util.List;

public class NewColorSchemeColorsBySpaceKeyTransformer extends ColorSchemeColorsBySpaceKeyTransformer {
    /**
     * NewDarkColorSchemeColorsBySpaceKeyTransformer reads this same list, so adding, removing or
     * reordering keys here changes both transformers.
     */
    public static final ImmutableList<String> NEW_COLOUR_SCHEME_PROPERTIES = ImmutableList.of(
            "property.style.topbarcolour",
            "property.style.breadcrumbstextcolour",
            "property.style.topbarmenuselectedbgcolour",
            "property.style.topbarmenuselectedtextcolour",
            "property.style.headerbuttonbasebgcolour",
            "property.style.headerbuttontextcolour",
            "property.style.searchfieldbgcolour",
            "property.style.searchfieldtextcolour",
            "property.style.menuitemtextcolour",
            "property.style.menuitemselectedbgcolour",
            "property.style.menuitemselectedtextcolour",
            "property.style.headingtextcolour",
            "property.style.linkcolour");

    public NewColorSchemeColorsBySpaceKeyTransformer(ColourSchemeManager colourSchemeManager) {
        super(colourSchemeManager);
    }

    /**
     * Returns the one shared immutable list on every call, and any attempt by a caller to modify
     * it throws.
     */
    @Override
    public List<String> getColorSchemeProperties() {
        return NEW_COLOUR_SCHEME_PROPERTIES;
    }
}
