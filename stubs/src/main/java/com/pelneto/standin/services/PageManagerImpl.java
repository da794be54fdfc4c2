// Part of the stand-in Confluence host (not the real one): pages, kept in the content store.
package com.pelneto.standin.services;

import com.atlassian.confluence.core.ContentEntityObject;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;

import java.util.ArrayList;
import java.util.List;

public class PageManagerImpl implements PageManager {
    private final ContentEntityManagerImpl content;

    public PageManagerImpl(ContentEntityManagerImpl content) {
        this.content = content;
    }

    /** The page with that id (also when it is in the trash), or null. */
    @Override
    public Page getPage(long id) {
        ContentEntityObject entity = content.getById(id);
        return entity instanceof Page ? (Page) entity : null;
    }

    /** Creates a page in the space and returns its id. */
    public long createPage(String spaceKey, String title, String body) {
        Page page = new Page();
        page.setSpaceKey(spaceKey);
        page.setTitle(title);
        page.setBodyAsString(body);
        return content.save(page);
    }

    /** The space's pages that are not in the trash. */
    public List<Page> getPages(String spaceKey) {
        List<Page> pages = new ArrayList<>();
        for (ContentEntityObject entity : content.getAll()) {
            if (entity instanceof Page && !entity.isDeleted() && java.util.Objects.equals(((Page) entity).getSpaceKey(), spaceKey)) {
                pages.add((Page) entity);
            }
        }
        return pages;
    }
}
