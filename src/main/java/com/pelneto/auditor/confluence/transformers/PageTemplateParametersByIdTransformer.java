/*
 * Binds the generic by-id parameter lookup to page templates. objectName labels the type "Page
 * template" and objectValue loads the template through PageTemplateManager. Subclasses choose
 * which template fields are reported and under which label.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.templates.PageTemplate;
import com.atlassian.confluence.pages.templates.PageTemplateManager;
import com.pelneto.auditor.common.transformers.GenericObjectParametersByIdTransformer;

public abstract class PageTemplateParametersByIdTransformer extends GenericObjectParametersByIdTransformer<PageTemplate> {
    private final PageTemplateManager pageTemplateManager;

    public PageTemplateParametersByIdTransformer(PageTemplateManager pageTemplateManager) {
        this.pageTemplateManager = pageTemplateManager;
    }

    @Override
    public String objectName() {
        return "Page template";
    }

    @Override
    public PageTemplate objectValue(long id) throws Exception {
        return pageTemplateManager.getPageTemplate(id);
    }
}
