/*
 * Describes one mail server, chosen by numeric id, as a fixed row of twelve values: name, from
 * address, from name, to address, prefix, host, port, TLS flag, JNDI location, username, masked
 * password and protocol. SMTP servers fill all but the to address; other protocols fill the to
 * address but leave from, from name, prefix, TLS and JNDI null, so both shapes line up. A missing
 * server or an exception during lookup, including an unparsable id, returns nullValues(12),
 * matching those twelve columns.
 */
package com.pelneto.auditor.confluence.transformers;

import com.atlassian.confluence.jmx.JmxSMTPMailServer;
import com.atlassian.mail.MailProtocol;
import com.atlassian.mail.server.MailServer;
import com.atlassian.mail.server.MailServerManager;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.StringMaskingUtils;

import java.lang.reflect.Field;
import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static com.google.common.base.Preconditions.checkArgument;

public class MailServerDetailsByIdTransformer implements Transformer
{
    private static final FormattingLogger log = FormattingLogger.getLogger(MailServerDetailsByIdTransformer.class);

    @Override
    public List<String> transform(List<String> args)
    {
        checkArgument(args.size() == 1);
        // The mail server manager is fetched from the container on every call rather than held in
        // a field.
        MailServerManager mailServerManager = getMailServerManager();
        String stringId = args.get(0);
        try
        {
            Long id = Long.parseLong(stringId);
            MailServer mailServer = mailServerManager.getMailServer(id);
            if (mailServer == null)
            {
                log.debug("Mail server not found for id %s.", id);
                return nullValues(12);
            }
            else
            {
                if (mailServer.getMailProtocol() == MailProtocol.SMTP)
                {
                    // An SMTP server that is not a JmxSMTPMailServer makes this cast throw, which
                    // the catch below turns into the row of nulls.
                    return getSmtpValues((JmxSMTPMailServer)mailServer);
                }

                return getPopValues(mailServer);
            }
        }
        catch (Exception e)
        {
            log.error("Error getting mail server by id %s: %s", stringId, e);
            return nullValues(12);
        }
    }

    private MailServerManager getMailServerManager()
    {
        return (MailServerManager) ContainerManager.getComponent("mailServerManager");
    }

    private List<String> getPopValues(MailServer mailServer)
    {
        String toAddress;
        try
        {
            // The to address is read from a private field of the runtime class by reflection; if
            // the field is absent or unreadable, "<None>" is reported instead.
            Field field = mailServer.getClass().getDeclaredField("toAddress");
            field.setAccessible(true);
            toAddress = (String) field.get(mailServer);
        }
        catch (NoSuchFieldException | IllegalAccessException e)
        {
            toAddress = "<None>";
        }
        return values(
            mailServer.getName(),
            null, //from
            null, //fromName
            toAddress,
            null, //prefix
            mailServer.getHostname(),
            mailServer.getPort(),
            null, //TLS
            null, //jndi
            mailServer.getUsername(),
            StringMaskingUtils.mask(mailServer.getPassword()),
            mailServer.getMailProtocol()
        );
    }

    /**
     * The password is passed through StringMaskingUtils.mask before it enters the row, here and in
     * the other shape alike.
     */
    private List<String> getSmtpValues(JmxSMTPMailServer mailServer)
    {
        return values(
            mailServer.getName(),
            mailServer.getDefaultFrom(),
            mailServer.getFromName(),
            null, //toAddress
            mailServer.getPrefix(),
            mailServer.getHostname(),
            mailServer.getPort(),
            mailServer.isTlsRequired(),
            mailServer.getJndiLocation(),
            mailServer.getUsername(),
            StringMaskingUtils.mask(mailServer.getPassword()),
            mailServer.getMailProtocol()
        );
    }
}
