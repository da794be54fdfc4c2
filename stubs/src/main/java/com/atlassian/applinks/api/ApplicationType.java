// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.applinks.api;

public class ApplicationType {
    private String i18nKey;

    public String getI18nKey() {
        return i18nKey;
    }

    public void setI18nKey(String i18nKey) {
        this.i18nKey = i18nKey;
    }

    @Override
    public String toString() {
        return i18nKey;
    }
}
