/*
 * Reports four template fields under the "update parameters" label, in this order: title,
 * description, body type and content. It builds on the lookup of templates by id inherited from
 * PageTemplateParametersByIdTransformer.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.templates.PageTemplate;
import com.atlassian.confluence.pages.templates.PageTemplateManager;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class PageTemplateUpdateParametersByIdTransformer extends PageTemplateParametersByIdTransformer {
    public PageTemplateUpdateParametersByIdTransformer(PageTemplateManager pageTemplateManager) {
        super(pageTemplateManager);
    }

    @Override
    public String parametersName() {
        return "update parameters";
    }

    @Override
    public List<String> parametersValue(PageTemplate pageTemplate) {
        return ConvertionUtils.values(pageTemplate.getTitle(), pageTemplate.getDescription(), pageTemplate.getBodyType(), pageTemplate.getContent());
    }

    /**
     * Four nulls match the four values produced by parametersValue, so the column count stays the
     * same.
     */
    @Override
    public List<String> returnIfNull() {
        return ConvertionUtils.nullValues(4);
    }
}
