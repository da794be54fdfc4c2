package com.pelneto.auditor.common.transformers;

import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class UserFullNameByKeyTransformer extends SingleValueTransformer {

    private static final FormattingLogger log = FormattingLogger.getLogger(UserFullNameByKeyTransformer.class);

    private final UserManager userManager;

    public UserFullNameByKeyTransformer(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Exactly one argument is required; any other count throws IllegalArgumentException before
        // a lookup happens.
        Preconditions.checkArgument(args.size() == 1);

        // It may be that there are multiple user key strings in case of a user list field
        // To handle both cases, split the item and add the full name for each entry
        // For a single item the split resulting array will have one item only and so
        // the functionality is the same
        String[] userKeyStrings = args.get(0).split(", ?");

        List<String> fullNames = new ArrayList<String>();
        for (String userKeyString : userKeyStrings) {
            UserProfile profile = userManager.getUserProfile(new UserKey(userKeyString));
            if (profile == null) {
                log.debug("User profile not found for key %s.", userKeyString);
                // An unknown key is kept as the raw key so the output has one entry per input key,
                // in the same order.
                fullNames.add(userKeyString);
                continue;
            }

            fullNames.add(profile.getFullName());
        }


        // Output always uses ", " whatever the input spacing: "k1,k2" with profiles Ann and Bob
        // gives "Ann, Bob".
        String fullNamesString = Joiner.on(", ").join(fullNames);
        log.debug("User full names for key %s is '%s'.", args.get(0), fullNamesString);
        return fullNamesString;
    }
}
