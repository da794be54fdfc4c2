/*
 * Returns a sorted, comma-separated list of usernames that hold a given permission type. With a
 * space key as the second argument it reads that space's permissions; otherwise it reads the
 * global permissions of that type. Only permissions with a user subject contribute a name. An
 * unknown space key returns null.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.security.SpacePermission;
import com.atlassian.confluence.security.SpacePermissionManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class UsersByPermissionAndSpaceTransformer extends SingleValueTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(UsersByPermissionAndSpaceTransformer.class);

    private final SpaceManager spaceManager;
    private final SpacePermissionManager spacePermissionManager;

    public UsersByPermissionAndSpaceTransformer(SpaceManager spaceManager,
                                                SpacePermissionManager spacePermissionManager) {
        this.spaceManager = spaceManager;
        this.spacePermissionManager = spacePermissionManager;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Guava throws IllegalArgumentException unless there are one or two arguments.
        Preconditions.checkArgument(args.size() == 1 || args.size() == 2);

        String permissionType = args.get(0);
        List<SpacePermission> permissions;
        Space space = null;

        if (args.size() > 1) {
            String spaceKey = args.get(1);
            space = spaceManager.getSpace(spaceKey);

            // Returning null here separates an unknown space from a space with no matching users,
            // which yields an empty string.
            if (space == null) {
                log.debug("Space not found for key %s.", spaceKey);
                return null;
            }

            // A space's permission list covers every type, so the type filter in the loop below is
            // applied to both sources.
            permissions = space.getPermissions();
        } else {
            permissions = spacePermissionManager.getGlobalPermissions(permissionType);
        }

        List<String> userNames = Lists.newArrayList();

        for (SpacePermission permission : permissions) {
            if (permissionType.equals(permission.getType()) && permission.getUserSubject() != null) {
                userNames.add(permission.getUserSubject().getName());
            }
        }

        // Natural String order, which is case-sensitive. A user holding the permission more than
        // once is listed more than once.
        Collections.sort(userNames);

        return Joiner.on(", ").join(userNames);
    }
}
