/*
 * Parses a list of access restrictions written as JSON objects and returns two values: the names
 * of the users and the names of the groups they refer to. Each entry is resolved on its own,
 * through UserManager for a user key or GroupManager for a group name. Entries that don't resolve
 * are left out. A group lookup error is logged and the loop moves on to the next entry.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.sal.api.user.UserKey;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.atlassian.user.EntityException;
import com.atlassian.user.Group;
import com.atlassian.user.GroupManager;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class SpaceAnalyticsPermissionsByJsonTransformer extends SingleArgumentTransformer {

    private static final FormattingLogger log = FormattingLogger.getLogger(SpaceAnalyticsPermissionsByJsonTransformer.class);

    private final UserManager userManager;
    private final GroupManager groupManager;

    public SpaceAnalyticsPermissionsByJsonTransformer(UserManager userManager, GroupManager groupManager) {
        this.userManager = userManager;
        this.groupManager = groupManager;
    }

    @Override
    public List<String> transform(String restrictionsJson) {
        // The input is one or more objects without enclosing brackets, such as
        // {"userId":"u1"},{"groupName":"g1"}. Wrapping it in brackets turns it into a JSON array
        // that Gson can read as a list. Malformed JSON makes Gson throw, and that exception is not
        // caught here.
        String restrictionsJsonArray = "[" + restrictionsJson + "]";
        Gson gson = new Gson();
        // The anonymous TypeToken subclass captures the generic type List<Restriction>, so Gson
        // builds Restriction objects and not generic maps.
        Type listType = new TypeToken<List<Restriction>>(){}.getType();
        List<Restriction> restrictions = gson.fromJson(restrictionsJsonArray, listType);

        List<String> users = new ArrayList<>();
        List<String> groups = new ArrayList<>();

        for (Restriction restriction : restrictions) {
            // userId takes priority, so an entry that has both fields counts only as a user. A
            // user key with no profile adds nothing to the result.
            if (restriction.userId != null) {
                UserKey userKey = new UserKey(restriction.userId);
                UserProfile userProfile = userManager.getUserProfile(userKey);
                if (userProfile != null) {
                    users.add(userProfile.getUsername());
                }
            } else if (restriction.groupName != null) {
                // The try is per entry, so one EntityException skips only that group and the
                // remaining entries are still processed.
                try {
                    Group group = groupManager.getGroup(restriction.groupName);
                    if (group != null) {
                        groups.add(group.getName());
                    }
                } catch (EntityException e) {
                    log.error("Error getting group by name %s", restriction.groupName);
                }
            }
        }

        // Passes the two collected lists to values, users first and groups second. Either list can
        // be empty, for example when the input names only groups.
        return values(users, groups);
    }

    /**
     * Holder for one parsed JSON object. Gson fills userId and groupName from the JSON keys with
     * the same names, and it does not call this two-argument constructor.
     */
    private class Restriction {
        private final String userId;
        private final String groupName;

        private Restriction(String userId, String groupName) {
            this.userId = userId;
            this.groupName = groupName;
        }
    }

}
