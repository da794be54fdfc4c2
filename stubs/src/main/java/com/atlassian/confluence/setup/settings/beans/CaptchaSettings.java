// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.setup.settings.beans;

import java.util.List;

public class CaptchaSettings {
    private String exclude;
    private List<String> captchaGroups;

    public String getExclude() {
        return exclude;
    }

    public void setExclude(String exclude) {
        this.exclude = exclude;
    }

    public List<String> getCaptchaGroups() {
        return captchaGroups;
    }

    public void setCaptchaGroups(List<String> captchaGroups) {
        this.captchaGroups = captchaGroups;
    }
}
