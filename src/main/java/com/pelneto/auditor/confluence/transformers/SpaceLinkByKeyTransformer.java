/*
 * Supplies a space to the entity-link name lookup in EntityLinkNameByKeyTransformer. The base
 * class gets the EntityLinkService, and this subclass finds the space through SpaceManager.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.applinks.api.EntityLinkService;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.transformers.EntityLinkNameByKeyTransformer;

import java.util.List;

public class SpaceLinkByKeyTransformer extends EntityLinkNameByKeyTransformer {

    private final SpaceManager spaceManager;

    public SpaceLinkByKeyTransformer(EntityLinkService entityLinkService, SpaceManager spaceManager) {
        super(entityLinkService);
        this.spaceManager = spaceManager;
    }

    @Override
    public Object getObject(List<String> arguments) {
        // The space key is the second argument, at index 1, so at least two arguments are
        // required. An unknown key gives null.
        return spaceManager.getSpace(arguments.get(1));
    }

}
