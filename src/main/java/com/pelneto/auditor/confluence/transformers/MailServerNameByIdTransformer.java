/*
 * Looks up a mail server by the numeric id passed as the only argument and returns its name
 * through the injected MailServerManager. It returns null when no server has that id or when any
 * lookup step throws.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.mail.server.MailServer;
import com.atlassian.mail.server.MailServerManager;
import com.pelneto.auditor.common.transformers.SingleValueTransformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;

import java.util.List;

public class MailServerNameByIdTransformer extends SingleValueTransformer {
    private static final FormattingLogger log = FormattingLogger.getLogger(MailServerNameByIdTransformer.class);
    private final MailServerManager mailServerManager;

    public MailServerNameByIdTransformer(MailServerManager mailServerManager) {
        this.mailServerManager = mailServerManager;
    }

    @Override
    public String transformSingle(List<String> args) {
        // Exactly one argument is required. Any other count throws IllegalArgumentException before
        // the try block, so that case is not turned into a null result.
        Preconditions.checkArgument(args.size() == 1);
        String stringId = args.get(0);
        try {
            Long id = Long.parseLong(stringId);
            MailServer mailServer = mailServerManager.getMailServer(id);
            if (mailServer == null) {
                log.debug("Mail server not found for id %s.", id);
                return null;
            }
            String serverName = mailServer.getName();
            log.debug("Mail server name for id %s is '%s'.", id, serverName);
            return serverName;
        } catch (Exception e) {
            log.error("Error getting mail server by id %s: %s", stringId, e);
            return null;
        }
    }
}
