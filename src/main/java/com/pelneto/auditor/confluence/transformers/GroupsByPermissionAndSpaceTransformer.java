/*
 * Lists, as one comma-separated string, the groups that hold a given permission type either
 * globally or in one space. With one argument the global permissions of that type are scanned;
 * with a second argument, the space key, that space's permissions are scanned instead, and a null
 * key selects the template space of the default space permissions. Matching group names are then
 * sorted and joined.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.security.SpacePermission;
import com.atlassian.confluence.security.SpacePermissionDefaultsStoreFactory;
import com.atlassian.confluence.security.SpacePermissionManager;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import static com.google.common.base.Preconditions.checkArgument;

public class GroupsByPermissionAndSpaceTransformer extends SingleValueTransformer
{
    private static final FormattingLogger log = FormattingLogger.getLogger(GroupsByPermissionAndSpaceTransformer.class);

    private final SpaceManager spaceManager;
    private final SpacePermissionManager spacePermissionManager;
    private final SpacePermissionDefaultsStoreFactory spacePermissionDefaultsStoreFactory;

    public GroupsByPermissionAndSpaceTransformer(
        SpaceManager spaceManager,
        SpacePermissionManager spacePermissionManager,
        SpacePermissionDefaultsStoreFactory spacePermissionDefaultsStoreFactory
    )
    {
        this.spaceManager = spaceManager;
        this.spacePermissionManager = spacePermissionManager;
        this.spacePermissionDefaultsStoreFactory = spacePermissionDefaultsStoreFactory;
    }

    @Override
    public String transformSingle(List<String> args)
    {
        // The first argument is the permission type; it is compared with equals below, so it must
        // not be null.
        checkArgument(args.size() == 1 || args.size() == 2);
        String permissionType = args.get(0);
        List<SpacePermission> permissions;
        Space space = null;
        if (args.size() > 1)
        {
            String spaceKey = args.get(1);
            space = spaceKey != null ? spaceManager.getSpace(spaceKey) : spacePermissionDefaultsStoreFactory.createStore().getTemplateSpace();
            // An unknown space key gives null as the whole result, which differs from the empty
            // string returned when no group matches.
            if (space == null)
            {
                log.debug("Space not found for key %s.", spaceKey);
                return null;
            }
            // Space permissions cover every type, so the type check in the loop is what narrows
            // them.
            permissions = space.getPermissions();
        }
        else
        {
            permissions = spacePermissionManager.getGlobalPermissions(permissionType);
        }
        List<String> groupNames = Lists.newArrayList();
        for (SpacePermission permission : permissions)
        {
            // Entries without a group are skipped; duplicate group names are kept.
            if (permissionType.equals(permission.getType()) && permission.getGroup() != null)
            {
                groupNames.add(permission.getGroup());
            }
        }
        Collections.sort(groupNames);
        // For groups "users" and "admins" the result is "admins, users"; with no match it is an
        // empty string.
        return Joiner.on(", ").join(groupNames);
    }
}
