// Part of the stand-in Confluence host (not the real one): application navigator links (custom apps).
package com.pelneto.standin.services;

import com.atlassian.plugins.custom_apps.api.CustomApp;
import com.atlassian.plugins.custom_apps.api.CustomAppService;

import java.util.ArrayList;
import java.util.List;

/** Links by id, in display order. storeNew sets the new link's id. */
public class CustomAppServiceImpl extends Store<String, CustomApp> implements CustomAppService {
    public CustomAppServiceImpl() {
        super(String::valueOf);
    }

    public static CustomApp app(String displayName, String url, boolean hide, List<String> allowedGroups) {
        CustomApp app = new CustomApp();
        app.setDisplayName(displayName);
        app.setUrl(url);
        app.setHide(hide);
        app.setAllowedGroups(new ArrayList<>(allowedGroups));
        return app;
    }

    @Override
    public synchronized String storeNew(CustomApp app) {
        String id = super.storeNew(app);
        app.setId(id);
        return id;
    }

    @Override
    public List<CustomApp> getLocalCustomAppsAndRemoteLinks() {
        return list();
    }

    /** The link, or null for an unknown id. */
    @Override
    public CustomApp get(String id) {
        return lookup(id);
    }
}
