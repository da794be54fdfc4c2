/*
 * Hands the parent key-to-label mapper readable labels for the three whitelist default-access
 * settings; KeyValueMapTransformer decides what happens to keys not listed.
 */
package com.pelneto.auditor.common.transformers;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class WhitelistDefaultSettingByKeyTransformer extends KeyValueMapTransformer
{
    private static final Map<String, String> values =
            ImmutableMap.of(
                    "ALLOW_ANONYMOUS", "Allow all users",
                    "ALLOW_AUTHENTICATED", "Allow authenticated users",
                    "DENY", "Restrict by default");

    public WhitelistDefaultSettingByKeyTransformer()
    {
        super(values);
    }
}
