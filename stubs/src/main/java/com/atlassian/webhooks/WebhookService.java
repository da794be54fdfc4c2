// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.webhooks;

import java.util.Optional;

public interface WebhookService {
    Optional<Webhook> findById(int id);
}
