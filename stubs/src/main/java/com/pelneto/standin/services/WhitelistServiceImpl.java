// Part of the stand-in Confluence host (not the real one): the allowlist (whitelist) of outgoing URLs.
package com.pelneto.standin.services;

import com.atlassian.plugins.whitelist.WhitelistRule;
import com.atlassian.plugins.whitelist.WhitelistService;
import com.atlassian.plugins.whitelist.WhitelistType;

/** Rules by id. An APPLICATION_LINK rule's expression is the application link's id. */
public class WhitelistServiceImpl extends Store<Integer, WhitelistRule> implements WhitelistService {
    public WhitelistServiceImpl() {
        super(Long::intValue);
    }

    public static WhitelistRule rule(String expression, WhitelistType type, boolean allowInbound, boolean authenticationRequired) {
        WhitelistRule rule = new WhitelistRule();
        rule.setExpression(expression);
        rule.setType(type);
        rule.setAllowInbound(allowInbound);
        rule.setAuthenticationRequired(authenticationRequired);
        return rule;
    }

    /** The rule, or null for an unknown id. */
    @Override
    public WhitelistRule get(int id) {
        return lookup(id);
    }
}
