/*
 * Resolves a user from a user key and returns seven values. The first six are string properties
 * from the user details manager. The last is the body of the user's personal information. An
 * unknown key is logged at debug level and yields seven nulls, so callers always get the same
 * number of values.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.PersonalInformationManager;
import com.atlassian.confluence.user.UserAccessor;
import com.atlassian.confluence.user.UserDetailsManager;
import com.atlassian.sal.api.user.UserKey;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.util.List;

public class UserAdditionalDetailsByKeyTransformer extends SingleArgumentTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(UserAdditionalDetailsByKeyTransformer.class);

    private final UserDetailsManager userDetailsManager;
    private final PersonalInformationManager personalInformationManager;
    private final UserAccessor userAccessor;

    public UserAdditionalDetailsByKeyTransformer(UserDetailsManager userDetailsManager,
                                                 PersonalInformationManager personalInformationManager,
                                                 UserAccessor userAccessor) {
        this.userDetailsManager = userDetailsManager;
        this.personalInformationManager = personalInformationManager;
        this.userAccessor = userAccessor;
    }

    @Override
    public List<String> transform(String arg) {
        // The argument is treated as a user key, not a username.
        ConfluenceUser user = userAccessor.getUserByKey(new UserKey(arg));

        if (user == null) {
            log.debug("User profile not found for key %s.", arg);
            return returnIfNull();
        }

        // Values come in this order: phone, im, website, position, department, location, personal
        // information body. Adding or removing one means changing the count in returnIfNull too.
        return ConvertionUtils.values(
                userDetailsManager.getStringProperty(user, "phone"),
                userDetailsManager.getStringProperty(user, "im"),
                userDetailsManager.getStringProperty(user, "website"),
                userDetailsManager.getStringProperty(user, "position"),
                userDetailsManager.getStringProperty(user, "department"),
                userDetailsManager.getStringProperty(user, "location"),
                personalInformationManager.getOrCreatePersonalInformation(user).getBodyAsString());
    }

    @Override
    public List<String> returnIfNull() {
        // One null per value produced by transform.
        return ConvertionUtils.nullValues(7);
    }
}
