/*
 * Parses a webhook id and returns four values: name, URL, events and active flag. A non-numeric id
 * or an unknown webhook yields four nulls.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.webhooks.Webhook;
import com.atlassian.webhooks.WebhookService;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.Optional;

public class WebhookDetailsByIdTransformer extends SingleArgumentTransformer {
    private final WebhookService webhookService;

    public WebhookDetailsByIdTransformer(WebhookService webhookService) {
        this.webhookService = webhookService;
    }

    @Override
    public List<String> transform(String arg) {
        // Ints.tryParse returns null instead of throwing, both for text such as "abc" and for
        // numbers beyond int range.
        Integer id = Ints.tryParse(arg);

        if (id == null) {
            return returnIfNull();
        }

        Optional<Webhook> webhookObject = webhookService.findById(id);

        if (!webhookObject.isPresent()) {
            return returnIfNull();
        }

        Webhook webhook = webhookObject.get();

        return ConvertionUtils.values(webhook.getName(), webhook.getUrl(), webhook.getEvents(), webhook.isActive());
    }

    @Override
    public List<String> returnIfNull() {
        // Four nulls, matching the four values transform returns.
        return ConvertionUtils.nullValues(4);
    }
}
