// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.setup.settings.beans;

public class LoginManagerSettings {
    // The plug-in reads this field by name through reflection; it has no getter.
    private boolean enableElevatedSecurityCheck;
    private int loginAttemptsThreshold;

    public void setEnableElevatedSecurityCheck(boolean enableElevatedSecurityCheck) {
        this.enableElevatedSecurityCheck = enableElevatedSecurityCheck;
    }

    public int getLoginAttemptsThreshold() {
        return loginAttemptsThreshold;
    }

    public void setLoginAttemptsThreshold(int loginAttemptsThreshold) {
        this.loginAttemptsThreshold = loginAttemptsThreshold;
    }
}
