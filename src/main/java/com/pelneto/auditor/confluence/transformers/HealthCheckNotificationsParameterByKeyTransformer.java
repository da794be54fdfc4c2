/*
 * Supplies a fixed table from health check notification keys to their display text, handed to the
 * key-value base class; ImmutableMap.of keeps the three entries in the order written.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.KeyValueMapTransformer;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class HealthCheckNotificationsParameterByKeyTransformer extends KeyValueMapTransformer
{
    private static final Map<String, String> parameters = ImmutableMap.of(
        "undefined", "Show all notifications",
        "major", "Only show notifications for major problems",
        "critical", "Don't show any notifications"
    );

    public HealthCheckNotificationsParameterByKeyTransformer()
    {
        super(parameters);
    }
}
