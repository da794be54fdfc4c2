// Part of the stand-in Confluence host (not the real one): the spaces' trash.
package com.pelneto.standin.services;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.pages.Attachment;
import com.atlassian.confluence.pages.BlogPost;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.TrashManager;
import com.atlassian.confluence.spaces.Space;

import java.util.ArrayList;
import java.util.List;

/** Trashed content is the content store's content with isDeleted() true. */
public class TrashManagerImpl implements TrashManager {
    /**
     * Trash state lives only in memory, as the deleted flag on content objects held by the content
     * store, unlike Confluence, which keeps content and its trash in its database.
     */
    private final ContentEntityManagerImpl content;

    public TrashManagerImpl(ContentEntityManagerImpl content) {
        this.content = content;
    }

    @Override
    public List<ContentEntityObject> getTrashContents(Space space, int offset, int count) {
        List<ContentEntityObject> trash = new ArrayList<>();
        if (space == null || space.getKey() == null) {
            return trash;
        }
        for (ContentEntityObject entity : content.getAll()) {
            if (entity.isDeleted() && space.getKey().equals(spaceKeyOf(entity))) {
                trash.add(entity);
            }
        }
        int from = Math.min(Math.max(offset, 0), trash.size());
        return new ArrayList<>(trash.subList(from, Math.min(trash.size(), from + Math.max(count, 0))));
    }

    /** Moves the content to the trash (true) or restores it from there (false). */
    public void setTrashed(long id, boolean trashed) {
        ContentEntityObject entity = content.getById(id);
        if (entity != null) {
            entity.setDeleted(trashed);
        }
    }

    /** Removes trashed content for good. */
    public void purge(long id) {
        ContentEntityObject entity = content.getById(id);
        if (entity != null && entity.isDeleted()) {
            content.remove(id);
        }
    }

    static String spaceKeyOf(ContentEntityObject entity) {
        if (entity instanceof Page) {
            return ((Page) entity).getSpaceKey();
        }
        if (entity instanceof BlogPost) {
            return ((BlogPost) entity).getSpaceKey();
        }
        if (entity instanceof Attachment && ((Attachment) entity).getSpace() != null) {
            return ((Attachment) entity).getSpace().getKey();
        }
        return null;
    }
}
