/*
 * Supplies a fixed table of three notification trigger keys, for blog post creation, page creation
 * and page update, mapped to display text and handed to the key-value base class.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.KeyValueMapTransformer;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

public class HipChatNotificationTriggerByKeyTransformer extends KeyValueMapTransformer
{
    private static final Map<String, String> triggers = ImmutableMap.of(
        "BlogCreate", "Blog post is created",
        "PageCreate", "Page is created",
        "PageUpdate", "Page is updated"
    );

    public HipChatNotificationTriggerByKeyTransformer()
    {
        super(triggers);
    }
}
