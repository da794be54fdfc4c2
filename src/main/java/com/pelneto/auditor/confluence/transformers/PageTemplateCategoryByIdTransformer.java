/*
 * Reports a page template's category by translating the key of the module that references the
 * template into a readable blueprint name. The lookup of the template by id is inherited from
 * PageTemplateParametersByIdTransformer. This class adds the "category" label and the translated
 * value.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.pages.templates.PageTemplate;
import com.atlassian.confluence.pages.templates.PageTemplateManager;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

public class PageTemplateCategoryByIdTransformer extends PageTemplateParametersByIdTransformer {
    /**
     * Keys are compared with the value of getReferencingModuleKey. The builder rejects duplicate
     * keys when the class initialises, so adding a key twice breaks class loading.
     */
    private static final Map<String, String> CATEGORY_NAMES = ImmutableMap.<String, String>builder()
            .put("tc-on-space-blueprint", "Team Calendars Blueprint")
            .put("sharelinks-blueprint", "Share links Blueprint")
            .put("task-report-blueprint", "Task report blueprint")
            .put("requirements-blueprint", "Product Requirements Blueprint")
            .put("meeting-notes-blueprint", "Meeting notes Blueprint")
            .put("healthmonitor-blueprint", "Health Monitor Blueprint")
            .put("dacidecision-blueprint", "DACI Decision Blueprint")
            .put("file-list-blueprint", "File list Blueprint")
            .put("kb-troubleshooting-article-blueprint", "Troubleshooting blueprint")
            .put("projectposter-blueprint", "Project Poster Blueprint")
            .put("experiencecanvas-blueprint", "Experience Canvas Blueprint")
            .put("retrospectives-blueprint", "Retrospective Blueprint")
            .put("jirareports-blueprint", "Jira Report Blueprint")
            .put("kb-how-to-article-blueprint", "How-to blueprint")
            .put("decisions-blueprint", "Decisions Blueprint")
            .build();

    public PageTemplateCategoryByIdTransformer(PageTemplateManager pageTemplateManager) {
        super(pageTemplateManager);
    }

    @Override
    public String parametersName() {
        return "category";
    }

    @Override
    public List<String> parametersValue(PageTemplate pageTemplate) {
        // Unknown keys pass through unchanged: "custom-blueprint" stays "custom-blueprint", while
        // "decisions-blueprint" becomes "Decisions Blueprint".
        return ConvertionUtils.values(CATEGORY_NAMES.getOrDefault(pageTemplate.getReferencingModuleKey(), pageTemplate.getReferencingModuleKey()));
    }
}
