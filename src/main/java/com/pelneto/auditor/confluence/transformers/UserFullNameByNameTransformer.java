/*
 * Maps a username to the user's full name, as a single value.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class UserFullNameByNameTransformer extends SingleArgumentTransformer {
    private final UserManager userManager;

    public UserFullNameByNameTransformer(UserManager userManager) {
        this.userManager = userManager;
    }

    @Override
    public List<String> transform(String arg) {
        UserProfile profile = userManager.getUserProfile(arg);

        // An unknown username gets the inherited returnIfNull result, since this class does not
        // override it.
        if (profile == null) {
            return returnIfNull();
        }

        return ConvertionUtils.values(profile.getFullName());
    }
}
