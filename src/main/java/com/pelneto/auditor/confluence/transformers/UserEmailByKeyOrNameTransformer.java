/*
 * Returns the email address for a single string that may be either a user key or a username. The
 * key lookup is tried first, and the username lookup only if that fails. The method returns null
 * when neither finds a profile.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;

import java.util.List;

public class UserEmailByKeyOrNameTransformer extends SingleValueTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(UserEmailByKeyOrNameTransformer.class);

    private final UserManager userManager;

    public UserEmailByKeyOrNameTransformer(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Guava throws IllegalArgumentException unless there is exactly one argument.
        Preconditions.checkArgument(args.size() == 1);

        String userKeyOrNameString = args.get(0);

        UserKey userKey = new UserKey(userKeyOrNameString);
        UserProfile profile = userManager.getUserProfile(userKey);

        if (profile == null) {
            // Trying to obtain the profile by using the string as username as a last resort
            profile = userManager.getUserProfile(userKeyOrNameString);
        }

        if (profile == null) {
            log.debug("User profile not found for key/name %s.", userKeyOrNameString);
            return null;
        }

        String userEmail = profile.getEmail();

        // The key object is logged even when the profile was found through the username fallback.
        log.debug("User email for key/name %s is '%s'.", userKey, userEmail);

        return userEmail;
    }
}
