// Part of the stand-in Confluence host (not the real one): links from spaces to projects of linked applications.
package com.pelneto.standin.services;

import com.atlassian.applinks.api.EntityLink;
import com.atlassian.applinks.api.EntityLinkService;
import com.atlassian.confluence.spaces.Space;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Entity links by space key; entities other than spaces have none. */
public class EntityLinkServiceImpl extends Store<String, List<EntityLink>> implements EntityLinkService {
    public EntityLinkServiceImpl() {
        super(null);
    }

    public static EntityLink link(String key, String name, boolean primary) {
        EntityLink link = new EntityLink();
        link.setKey(key);
        link.setName(name);
        link.setPrimary(primary);
        return link;
    }

    @Override
    public Iterable<EntityLink> getEntityLinks(Object entity) {
        if (!(entity instanceof Space) || ((Space) entity).getKey() == null) {
            return new ArrayList<>();
        }
        List<EntityLink> links = lookup(((Space) entity).getKey().toUpperCase(Locale.ROOT));
        return links == null ? new ArrayList<>() : new ArrayList<>(links);
    }

    /** Adds a link to the space; a primary link makes the space's other links non-primary. */
    public synchronized void addEntityLink(String spaceKey, EntityLink link) {
        List<EntityLink> links = new ArrayList<>();
        List<EntityLink> old = lookup(spaceKey.toUpperCase(Locale.ROOT));
        if (old != null) {
            links.addAll(old);
        }
        links.removeIf(l -> l.getKey().equals(link.getKey()));
        if (link.isPrimary()) {
            links.forEach(l -> l.setPrimary(false));
        }
        links.add(link);
        store(spaceKey.toUpperCase(Locale.ROOT), links);
    }

    public synchronized void removeEntityLink(String spaceKey, String linkKey) {
        List<EntityLink> links = lookup(spaceKey.toUpperCase(Locale.ROOT));
        if (links != null) {
            links.removeIf(l -> l.getKey().equals(linkKey));
        }
    }
}
