/*
 * Turns two boolean strings, OAuth enabled and then impersonation enabled, into a display label
 * for the link's authentication type.
 */
package com.pelneto.auditor.common.transformers;

import java.util.List;

import static java.lang.Boolean.parseBoolean;

public class ApplicationLinkAuthenticationTypeByParametersTransformer extends SingleValueTransformer {

    @Override
    public String transformSingle(List<String> args) {
        String type;

        // parseBoolean treats anything other than a case-insensitive "true", null included, as
        // false. For example, ("true", "false") gives "OAuth".
        boolean oauthEnabled = parseBoolean(args.get(0));
        boolean impersonationEnabled = parseBoolean(args.get(1));
        if (oauthEnabled) {
            if (impersonationEnabled) {
                type = "Oauth (Impersonation)";
            } else {
                type = "OAuth";
            }
        } else {
            type = "Disabled";
        }

        return type;
    }

}
