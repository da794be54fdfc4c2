/*
 * Takes a group name and a comma-separated list of usernames. It returns, in input order and
 * joined with ", ", only the names that are members of the group.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.user.UserAccessor;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.List;

public class UsersFromListByGroupTransformer extends SingleValueTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(UsersFromListByGroupTransformer.class);

    private final UserAccessor userAccessor;

    public UsersFromListByGroupTransformer(UserAccessor userAccessor) {
        this.userAccessor = userAccessor;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Guava throws IllegalArgumentException unless there are exactly two arguments: the group
        // name, then the list.
        Preconditions.checkArgument(args.size() == 2);

        String groupName = args.get(0);
        // The split pattern swallows whitespace around commas. Example: "ann , bob,carl" gives
        // ann, bob and carl. Space at the very start or end of the list survives the split and is
        // removed by trim below.
        List<String> usernames = ImmutableList.copyOf(args.get(1).split("\\s*,\\s*"));

        List<String> members = Lists.newArrayList();

        for (String username : usernames) {
            String trimmedUsername = username.trim();

            // Repeated names in the input are kept once per occurrence if they are members.
            if (userAccessor.hasMembership(groupName, trimmedUsername)) {
                members.add(trimmedUsername);
            }
        }

        String addedMembers = Joiner.on(", ").join(members);

        log.debug("Added members for group %s among '%s' are '%s'.", groupName, args.get(1), addedMembers);

        return addedMembers;
    }
}
