// Part of the stand-in Confluence host (not the real one): users' "about me" text.
package com.pelneto.standin.services;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.confluence.user.PersonalInformationManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PersonalInformationManagerImpl implements PersonalInformationManager {
    private final Map<String, ContentEntityObject> information = new ConcurrentHashMap<>();

    /** The user's personal information; a new one has an empty body. Change it with setBodyAsString. */
    @Override
    public ContentEntityObject getOrCreatePersonalInformation(ConfluenceUser user) {
        return information.computeIfAbsent(user.getName(), name -> {
            ContentEntityObject info = new ContentEntityObject();
            info.setTitle(name);
            info.setBodyAsString("");
            return info;
        });
    }
}
