/*
 * Lists the members of a named group. At most 100 names are shown, joined with ", ", followed by
 * "and N more..." when the group is larger. Names come from a pager: the first 100 are read
 * through its iterator, then count walks the pager to its last page to get the total. A missing
 * group or a lookup error yields the null result.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.user.EntityException;
import com.atlassian.user.Group;
import com.atlassian.user.GroupManager;
import com.atlassian.user.search.page.Pager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UsersByGroupNameTransformer extends SingleArgumentTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(UsersByGroupNameTransformer.class);

    private static final int USER_LIMIT = 100;

    private final GroupManager groupManager;

    public UsersByGroupNameTransformer(GroupManager groupManager) {
        this.groupManager = groupManager;
    }

    @Override
    public List<String> transform(String arg) {
        Pager<String> users = null;

        try {
            Group group = groupManager.getGroup(arg);

            if (group != null) {
                // If the group does not exist, users stays null and the null result is returned
                // below.
                users = groupManager.getMemberNames(group);
            }
        } catch (EntityException e) {
            log.error(e, "Error obtaining users by group name: " + arg);

            return returnIfNull();
        }

        if (users == null) {
            return returnIfNull();
        }

        Iterator<String> iterator = users.iterator();
        List<String> showedUsers = new ArrayList<>();

        // Example: with 250 members, 100 names are collected, count returns 250, and "and 150
        // more..." is appended.
        for (int i = 0; i < USER_LIMIT && iterator.hasNext(); i++) {
            showedUsers.add(iterator.next());
        }

        int usersLeft = count(users) - showedUsers.size();

        if (usersLeft > 0) {
            showedUsers.add("and " + usersLeft + " more...");
        }

        return ConvertionUtils.values(showedUsers.isEmpty() ? "<none>" : Joiner.on(", ").join(showedUsers));
    }

    /**
     * Gets the total by moving the pager to its last page and adding that page's starting index to
     * its size. This changes the pager's current page, and it is called only after the shown names
     * have been collected.
     */
    private int count(Pager<String> users) {
        while (!users.onLastPage()) {
            users.nextPage();
        }

        // Example: a last page starting at index 200 and holding 50 names gives 250.
        return users.getIndexOfFirstItemInCurrentPage() + users.getCurrentPage().size();
    }
}
