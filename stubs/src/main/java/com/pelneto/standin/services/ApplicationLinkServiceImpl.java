// Part of the stand-in Confluence host (not the real one): application links.
package com.pelneto.standin.services;

import com.atlassian.applinks.api.ApplicationId;
import com.atlassian.applinks.api.ApplicationLink;
import com.atlassian.applinks.api.ApplicationLinkService;
import com.atlassian.applinks.api.ApplicationType;

import java.net.URI;

/** Application links by application id. */
public class ApplicationLinkServiceImpl extends Store<ApplicationId, ApplicationLink> implements ApplicationLinkService {
    public ApplicationLinkServiceImpl() {
        super(null);
    }

    public static ApplicationLink link(String name, String rpcUrl, String displayUrl, String typeI18nKey, boolean primary) {
        ApplicationType type = new ApplicationType();
        type.setI18nKey(typeI18nKey);
        ApplicationLink link = new ApplicationLink();
        link.setName(name);
        link.setRpcUrl(URI.create(rpcUrl));
        link.setDisplayUrl(URI.create(displayUrl));
        link.setType(type);
        link.setPrimary(primary);
        return link;
    }

    @Override
    public Iterable<ApplicationLink> getApplicationLinks() {
        return list();
    }

    /** The link, or null when there is no link with that id. */
    @Override
    public ApplicationLink getApplicationLink(ApplicationId id) {
        return lookup(id);
    }
}
