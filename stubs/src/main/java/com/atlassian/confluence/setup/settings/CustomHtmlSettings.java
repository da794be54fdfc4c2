// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.setup.settings;

public class CustomHtmlSettings {
    private String beforeHeadEnd;
    private String afterBodyStart;
    private String beforeBodyEnd;

    public String getBeforeHeadEnd() {
        return beforeHeadEnd;
    }

    public void setBeforeHeadEnd(String beforeHeadEnd) {
        this.beforeHeadEnd = beforeHeadEnd;
    }

    public String getAfterBodyStart() {
        return afterBodyStart;
    }

    public void setAfterBodyStart(String afterBodyStart) {
        this.afterBodyStart = afterBodyStart;
    }

    public String getBeforeBodyEnd() {
        return beforeBodyEnd;
    }

    public void setBeforeBodyEnd(String beforeBodyEnd) {
        this.beforeBodyEnd = beforeBodyEnd;
    }
}
