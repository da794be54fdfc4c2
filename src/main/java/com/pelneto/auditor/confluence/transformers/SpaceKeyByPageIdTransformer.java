/*
 * Reports the space key of a page by extending PageParametersByIdTransformer. The constructor
 * passes the PageManager to the base class, and the two overrides supply a label and the value
 * read from a Page.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class SpaceKeyByPageIdTransformer extends PageParametersByIdTransformer {

    public SpaceKeyByPageIdTransformer(PageManager pageManager) {
        super(pageManager);
    }

    @Override
    public String parametersName() {
        return "space key";
    }

    @Override
    public List<String> parametersValue(Page page) {
        return values(page.getSpaceKey());
    }

}
