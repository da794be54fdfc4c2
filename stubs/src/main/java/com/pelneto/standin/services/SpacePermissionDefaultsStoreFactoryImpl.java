// Part of the stand-in Confluence host (not the real one): default permissions given to new spaces.
package com.pelneto.standin.services;

import com.atlassian.confluence.security.SpacePermissionDefaultsStore;
import com.atlassian.confluence.security.SpacePermissionDefaultsStoreFactory;
import com.atlassian.confluence.spaces.Space;

/** Its store's template space (no key) holds the default space permissions; change them through getPermissions(). */
public class SpacePermissionDefaultsStoreFactoryImpl implements SpacePermissionDefaultsStoreFactory {
    private final Space templateSpace = new Space();

    public SpacePermissionDefaultsStoreFactoryImpl() {
        templateSpace.setName("Default space permissions");
    }

    @Override
    public SpacePermissionDefaultsStore createStore() {
        return () -> templateSpace;
    }
}
