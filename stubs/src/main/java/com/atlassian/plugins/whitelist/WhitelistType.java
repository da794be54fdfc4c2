// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.plugins.whitelist;

public enum WhitelistType {
    APPLICATION_LINK,
    DOMAIN_NAME,
    EXACT_URL,
    WILDCARD_EXPRESSION,
    REGULAR_EXPRESSION
}
