/*
 * Resolves one user key to that user's email address by looking up the profile through the
 * injected SAL UserManager and returning the profile's email, or null when no profile exists.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;

import java.util.List;

public class UserEmailByKeyTransformer extends SingleValueTransformer {

    private static final FormattingLogger log = FormattingLogger.getLogger(UserEmailByKeyTransformer.class);

    private final UserManager userManager;

    public UserEmailByKeyTransformer(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Guava throws IllegalArgumentException unless exactly one argument is given.
        Preconditions.checkArgument(args.size() == 1);

        // The whole argument is used as a single key; a comma-separated list is not split.
        String userKeyString = args.get(0);
        UserKey userKey = new UserKey(userKeyString);

        UserProfile profile = userManager.getUserProfile(userKey);
        if (profile == null) {
            log.debug("User profile not found for key %s.", userKeyString);
            // A missing profile gives null, not the key string.
            return null;
        }

        String userEmail = profile.getEmail();
        log.debug("User email for key %s is '%s'.", userKey, userEmail);
        return userEmail;
    }
}
