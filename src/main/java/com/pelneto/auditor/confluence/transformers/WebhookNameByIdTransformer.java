/*
 * Parses a webhook id and returns only that webhook's name. A bad id or an unknown webhook gets
 * the inherited returnIfNull result.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.webhooks.Webhook;
import com.atlassian.webhooks.WebhookService;
import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.pelneto.auditor.common.util.ConvertionUtils;
import com.google.common.primitives.Ints;

import java.util.List;
import java.util.Optional;

public class WebhookNameByIdTransformer extends SingleArgumentTransformer {
    private final WebhookService webhookService;

    public WebhookNameByIdTransformer(WebhookService webhookService) {
        this.webhookService = webhookService;
    }

    @Override
    public List<String> transform(String arg) {
        // Ints.tryParse returns null for non-numeric or out-of-range input, which leads to the
        // null result.
        Integer id = Ints.tryParse(arg);

        if (id == null) {
            return returnIfNull();
        }

        Optional<Webhook> webhookObject = webhookService.findById(id);

        return webhookObject.isPresent() ? ConvertionUtils.values(webhookObject.get().getName()) : returnIfNull();
    }
}
