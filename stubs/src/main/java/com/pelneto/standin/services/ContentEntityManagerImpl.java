// Part of the stand-in Confluence host (not the real one): the content store (pages, blog posts, attachments).
package com.pelneto.standin.services;

import com.atlassian.confluence.core.ContentEntityManager;
import com.atlassian.confluence.core.ContentEntityObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All content by id. Trashed content stays here with isDeleted() true until it is purged (remove). */
public class ContentEntityManagerImpl implements ContentEntityManager {
    private final Map<Long, ContentEntityObject> content = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public synchronized ContentEntityObject getById(long id) {
        return content.get(id);
    }

    /** Stores content under the given id (replacing what was there). */
    public synchronized void save(long id, ContentEntityObject entity) {
        content.put(id, entity);
        nextId = Math.max(nextId, id + 1);
    }

    /** Stores new content under a new id and returns the id; content already stored keeps its id. */
    public synchronized long save(ContentEntityObject entity) {
        Long id = getId(entity);
        if (id == null) {
            id = nextId;
            save(id, entity);
        }
        return id;
    }

    /** Removes the content for good. */
    public synchronized void remove(long id) {
        content.remove(id);
    }

    /** The id of this very object, or null if it is not stored. */
    public synchronized Long getId(ContentEntityObject entity) {
        for (Map.Entry<Long, ContentEntityObject> entry : content.entrySet()) {
            if (entry.getValue() == entity) {
                return entry.getKey();
            }
        }
        return null;
    }

    public synchronized List<ContentEntityObject> getAll() {
        return new ArrayList<>(content.values());
    }
}
