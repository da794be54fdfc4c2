/*
 * Binds the generic by-id parameter lookup to Confluence pages. objectName labels the type "Page"
 * and objectValue loads the page through PageManager, while subclasses supply the parameter label
 * and values.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.pelneto.auditor.common.transformers.GenericObjectParametersByIdTransformer;

public abstract class PageParametersByIdTransformer extends GenericObjectParametersByIdTransformer<Page> {
    private final PageManager pageManager;

    public PageParametersByIdTransformer(PageManager pageManager) {
        this.pageManager = pageManager;
    }

    @Override
    public String objectName() {
        return "Page";
    }

    @Override
    public Page objectValue(long id) throws Exception {
        return pageManager.getPage(id);
    }
}
