// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.plugins.whitelist;

public class WhitelistRule {
    private String expression;
    private WhitelistType type;
    private boolean allowInbound;
    private boolean authenticationRequired;

    public String getExpression() {
        return expression;
    }

    public void setExpression(String expression) {
        this.expression = expression;
    }

    public WhitelistType getType() {
        return type;
    }

    public void setType(WhitelistType type) {
        this.type = type;
    }

    public boolean isAllowInbound() {
        return allowInbound;
    }

    public void setAllowInbound(boolean allowInbound) {
        this.allowInbound = allowInbound;
    }

    public boolean isAuthenticationRequired() {
        return authenticationRequired;
    }

    public void setAuthenticationRequired(boolean authenticationRequired) {
        this.authenticationRequired = authenticationRequired;
    }
}
