/*
 * Hands the parent key-value mapper readable names for whitelist type keys.
 * "whitelist.exact.match" and "whitelist.exact.url" share the label "Exact match", so the label
 * alone does not show which key was stored.
 */
package com.pelneto.auditor.common.transformers;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class WhitelistTypeNameByKeyTransformer extends KeyValueMapTransformer
{
    private static final Map<String, String> whitelistTypes =
            ImmutableMap.of(
                    "whitelist.domain.name", "Domain name",
                    "whitelist.exact.match", "Exact match",
                    "whitelist.exact.url", "Exact match",
                    "whitelist.wildcard.expression", "Wildcard expression",
                    "whitelist.regular.expression", "Regular expression"
            );

    public WhitelistTypeNameByKeyTransformer()
    {
        super(whitelistTypes);
    }
}
