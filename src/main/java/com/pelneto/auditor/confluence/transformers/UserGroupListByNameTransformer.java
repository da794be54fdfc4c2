/*
 * Returns the names of all groups a user belongs to, joined with ", ". The single argument is a
 * username.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.user.UserAccessor;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;

import java.util.List;

public class UserGroupListByNameTransformer extends SingleValueTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(UserGroupListByNameTransformer.class);

    private final UserAccessor userAccessor;

    public UserGroupListByNameTransformer(UserAccessor userAccessor) {
        this.userAccessor = userAccessor;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Guava throws IllegalArgumentException unless there is exactly one argument.
        Preconditions.checkArgument(args.size() == 1);

        String userName = args.get(0);

        List<String> groupNames = userAccessor.getGroupNamesForUserName(userName);

        // Names keep the order the accessor returns. A user with no groups yields an empty string,
        // not null.
        String groups = Joiner.on(", ").join(groupNames);

        log.debug("User groups for user %s are '%s'.", userName, groups);

        return groups;
    }
}
