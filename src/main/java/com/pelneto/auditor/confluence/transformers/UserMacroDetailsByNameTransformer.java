/*
 * Looks up a user macro by name and returns nine of its details. The first argument is tried as
 * the name, then the second. The macro library is fetched from the container on the first call and
 * kept in a field for later calls.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.renderer.UserMacroConfig;
import com.atlassian.confluence.renderer.UserMacroLibrary;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class UserMacroDetailsByNameTransformer implements Transformer {
    /**
     * Maps stored body-type codes to display labels. Codes not listed pass through unchanged.
     */
    private static final Map<String, String> BODY_TYPES = ImmutableMap.of("none", "No macro body",
            "escapehtml", "Escaped", "raw", "Unrendered", "rendered", "Rendered");

    private UserMacroLibrary userMacroLibrary;

    @Override
    public List<String> transform(List<String> args) {
        loadUserMacroLibraryComponent();

        UserMacroConfig macro;

        // When the first name misses, args.get(1) is read. Callers must therefore pass at least
        // two entries, or the fallback lookup fails with an index error.
        macro = userMacroLibrary.getMacro(args.get(0));
        if (macro == null) {
            macro = userMacroLibrary.getMacro(args.get(1));
            if (macro == null) {
                return returnIfNull();
            }
        }

        // Values in order: name, visible (the negation of hidden), title, description, categories,
        // icon location, documentation URL, body-type label, template. returnIfNull must match
        // this count of nine.
        return ConvertionUtils.values(
                macro.getName(),
                !macro.isHidden(),
                macro.getTitle(),
                macro.getDescription(),
                macro.getCategories(),
                macro.getIconLocation(),
                macro.getDocumentationUrl(),
                prettifyBodyType(macro.getBodyType()),
                macro.getTemplate());
    }

    private void loadUserMacroLibraryComponent() {
        if (userMacroLibrary == null) {
            userMacroLibrary = (UserMacroLibrary) ContainerManager.getComponent("userMacroLibrary");
        }
    }

    private static String prettifyBodyType(String bodyType) {
        // Example: "escapehtml" becomes "Escaped", while an unlisted code such as "custom" stays
        // "custom".
        return BODY_TYPES.getOrDefault(bodyType, bodyType);
    }

    public List<String> returnIfNull() {
        return ConvertionUtils.nullValues(9);
    }
}
