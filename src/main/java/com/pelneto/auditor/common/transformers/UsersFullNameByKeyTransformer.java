/*
 * Turns a comma-separated list of user keys into a comma-separated list of full names.
 * transformSingle takes exactly one argument and splits it into keys. It looks each key up through
 * the injected UserManager and joins the results with ", ". A key with no profile is passed
 * through unchanged, so the output has one entry for each split key.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class UsersFullNameByKeyTransformer extends SingleValueTransformer
{
    private static final FormattingLogger log = FormattingLogger.getLogger(UsersFullNameByKeyTransformer.class);

    private final UserManager userManager;

    public UsersFullNameByKeyTransformer(UserManager userManager)
    {
        this.userManager = userManager;
    }

    @Override
    public String transformSingle(List<String> args)
    {
        // Any argument count other than one throws IllegalArgumentException from Preconditions.
        Preconditions.checkArgument(args.size() == 1);

        // The separator is a comma followed by at most one space, so "a,b" and "a, b" both give
        // ["a", "b"]; any further spaces stay inside the key.
        String[] userKeyStrings = args.get(0).split(", ?");
        List<String> fullNames = new ArrayList<>();

        for (String userKeyString : userKeyStrings)
        {
            UserProfile profile = userManager.getUserProfile(new UserKey(userKeyString));
            // An unknown key is kept as it is rather than dropped, so the names stay in step with
            // the input keys.
            if (profile == null)
            {
                log.debug("User profile not found for key %s.", userKeyString);
                fullNames.add(userKeyString);
            }
            else
            {
                fullNames.add(profile.getFullName());
            }
        }
        String fullNamesString = Joiner.on(", ").join(fullNames);
        log.debug("User full names for key %s is '%s'.", args.get(0), fullNamesString);

        return fullNamesString;
    }
}
