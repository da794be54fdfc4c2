/*
 * Maps the cache storage parameter "0" to a readable location label through the inherited
 * key-to-value mapping. That is the only key defined here.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.KeyValueMapTransformer;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class OfficeConnectorCacheStorageByParameterTransformer extends KeyValueMapTransformer {
    private static final Map<String, String> map = ImmutableMap.of(
            "0", "Confluence home directory");

    public OfficeConnectorCacheStorageByParameterTransformer() {
        super(map);
    }
}
