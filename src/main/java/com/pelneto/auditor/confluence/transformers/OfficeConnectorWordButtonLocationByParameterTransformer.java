/*
 * Maps the Word button location parameters "1" and "2" to readable placement labels through the
 * inherited key-to-value mapping. No other codes are listed here.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.KeyValueMapTransformer;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class OfficeConnectorWordButtonLocationByParameterTransformer extends KeyValueMapTransformer {
    private static final Map<String, String> map = ImmutableMap.of(
            "1", "View page tab",
            "2", "Page action icon");

    public OfficeConnectorWordButtonLocationByParameterTransformer() {
        super(map);
    }
}
