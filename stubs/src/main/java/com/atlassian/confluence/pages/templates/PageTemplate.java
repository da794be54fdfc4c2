// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.pages.templates;

/**
 * Settable template name, title, description, body type, content and referencing module key, each
 * null until set.
 */
public class PageTemplate {
    private String name;
    private String title;
    private String description;
    private String bodyType;
    private String content;
    private String referencingModuleKey;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBodyType() {
        return bodyType;
    }

    public void setBodyType(String bodyType) {
        this.bodyType = bodyType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReferencingModuleKey() {
        return referencingModuleKey;
    }

    public void setReferencingModuleKey(String referencingModuleKey) {
        this.referencingModuleKey = referencingModuleKey;
    }
}
