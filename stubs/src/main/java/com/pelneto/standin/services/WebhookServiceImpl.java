// Part of the stand-in Confluence host (not the real one): webhooks.
package com.pelneto.standin.services;

import com.atlassian.webhooks.Webhook;
import com.atlassian.webhooks.WebhookService;

import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

/** Webhooks by id. */
public class WebhookServiceImpl extends Store<Integer, Webhook> implements WebhookService {
    public WebhookServiceImpl() {
        super(Long::intValue);
    }

    public static Webhook webhook(String name, String url, Set<String> events, boolean active) {
        Webhook webhook = new Webhook();
        webhook.setName(name);
        webhook.setUrl(url);
        webhook.setEvents(new LinkedHashSet<>(events));
        webhook.setActive(active);
        return webhook;
    }

    @Override
    public Optional<Webhook> findById(int id) {
        return Optional.ofNullable(lookup(id));
    }
}
