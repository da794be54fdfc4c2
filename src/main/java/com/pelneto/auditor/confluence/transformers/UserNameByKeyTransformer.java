/*
 * Converts a user key to the matching username. It returns null when no profile matches the key.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;

import java.util.List;

public class UserNameByKeyTransformer extends SingleValueTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(UserNameByKeyTransformer.class);

    private final UserManager userManager;

    public UserNameByKeyTransformer(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Guava throws IllegalArgumentException unless there is exactly one argument.
        Preconditions.checkArgument(args.size() == 1);

        String userKeyString = args.get(0);

        UserKey userKey = new UserKey(userKeyString);
        UserProfile profile = userManager.getUserProfile(userKey);

        // Only the key lookup is tried. The string is never retried as a username.
        if (profile == null) {
            log.debug("User profile not found for key %s.", userKeyString);
            return null;
        }

        String userName = profile.getUsername();

        log.debug("User name for key %s is '%s'.", userKey, userName);

        return userName;
    }
}
