/*
 * Returns the name of a space's primary application link, given the space key as the first
 * argument and a user name as the second. The space and its entity links are read while that user
 * is the thread's authenticated user. A null key, an unknown space or a space with no primary link
 * each yields one null.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.applinks.api.EntityLink;
import com.atlassian.applinks.api.EntityLinkService;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.UserAccessor;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class PrimarySpaceApplicationLinkTransformer implements Transformer {
    private final EntityLinkService entityLinkService;
    private final SpaceManager spaceManager;
    private final UserAccessor userAccessor;

    public PrimarySpaceApplicationLinkTransformer(EntityLinkService entityLinkService, SpaceManager spaceManager, UserAccessor userAccessor) {
        this.entityLinkService = entityLinkService;
        this.spaceManager = spaceManager;
        this.userAccessor = userAccessor;
    }

    @Override
    public List<String> transform(List<String> args) {
        // Checked before the user lookup, so a missing key returns without touching the thread's
        // authenticated user.
        if (args.get(0) == null) {
            return ConvertionUtils.nullValues(1);
        }
        // The result of getUserByName is not checked here; whatever it returns is installed as the
        // thread user below.
        ConfluenceUser user = userAccessor.getUserByName(args.get(1));
        // Sets the thread's authenticated user, so the space and link lookups below run as this
        // user; the thread's own user is put back afterwards.
        ConfluenceUser threadUser = AuthenticatedUserThreadLocal.get();
        AuthenticatedUserThreadLocal.set(user);
        try {
            Space space = spaceManager.getSpace(args.get(0));
            if (space == null) {
                return ConvertionUtils.nullValues(1);
            }
            // The first primary link in iteration order wins, and the remaining links are never
            // examined.
            for (EntityLink link : entityLinkService.getEntityLinks(space)) {
                if (link.isPrimary()) {
                    return ConvertionUtils.values(link.getName());
                }
            }
            return ConvertionUtils.nullValues(1);
        } finally {
            AuthenticatedUserThreadLocal.set(threadUser);
        }
    }
}
