/*
 * Reports a page's title under the "title" label. It uses the lookup of pages by id inherited from
 * PageParametersByIdTransformer and wraps getTitle() as a single value.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.pelneto.auditor.common.util.ConvertionUtils;

import java.util.List;

public class PageTitleByIdTransformer extends PageParametersByIdTransformer {
    public PageTitleByIdTransformer(PageManager pageManager) {
        super(pageManager);
    }

    @Override
    public String parametersName() {
        return "title";
    }

    @Override
    public List<String> parametersValue(Page page) {
        return ConvertionUtils.values(page.getTitle());
    }
}
