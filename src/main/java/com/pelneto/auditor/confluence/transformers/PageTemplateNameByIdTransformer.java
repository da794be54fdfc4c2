/*
 * Reports a page template's getName() under the "title" label. It relies on the lookup of page
 * templates by id inherited from PageTemplateParametersByIdTransformer and wraps the name as a
 * single value.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.templates.PageTemplate;
import com.atlassian.confluence.pages.templates.PageTemplateManager;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class PageTemplateNameByIdTransformer extends PageTemplateParametersByIdTransformer {
    public PageTemplateNameByIdTransformer(PageTemplateManager pageTemplateManager) {
        super(pageTemplateManager);
    }

    @Override
    public String parametersName() {
        return "title";
    }

    @Override
    public List<String> parametersValue(PageTemplate pageTemplate) {
        return ConvertionUtils.values(pageTemplate.getName());
    }
}
