// Part of the stand-in Confluence host (not the real one): page templates.
package com.pelneto.standin.services;

import com.atlassian.confluence.pages.templates.PageTemplate;
import com.atlassian.confluence.pages.templates.PageTemplateManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class PageTemplateManagerImpl implements PageTemplateManager {
    private final Map<Long, PageTemplate> templates = new ConcurrentHashMap<>();
    private final AtomicLong nextId = new AtomicLong(1);

    @Override
    public PageTemplate getPageTemplate(long id) {
        return templates.get(id);
    }

    /** Stores the template under that id (replacing what was there). */
    public void savePageTemplate(long id, PageTemplate template) {
        templates.put(id, template);
        nextId.accumulateAndGet(id + 1, Math::max);
    }

    /** Stores a new template and returns its id. */
    public long savePageTemplate(PageTemplate template) {
        long id = nextId.getAndIncrement();
        templates.put(id, template);
        return id;
    }

    public void removePageTemplate(long id) {
        templates.remove(id);
    }
}
