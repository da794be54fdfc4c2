/*
 * Sends events to a syslog server over UDP when settings enable it. For each event, write reads
 * the settings, builds a new sender with createSyslogMessageSender, sends the text from
 * LogWriterFormattingUtils and closes the sender. An IOException is logged and not rethrown, so
 * the caller carries on. clear is not supported and throws.
 */
package com.pelneto.auditor.common.logwriters;

import com.cloudbees.syslog.Facility;
import com.cloudbees.syslog.MessageFormat;
import com.cloudbees.syslog.Severity;
import com.cloudbees.syslog.sender.SyslogMessageSender;
import com.cloudbees.syslog.sender.UdpSyslogMessageSender;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * The syslog log writer.
 */
public class SyslogAuditLogWriter implements AuditLogWriter {
    private static final Logger log = Logger.getLogger(SyslogAuditLogWriter.class);

    /**
     * The standard syslog UDP port, used for every message because the port is not taken from
     * settings.
     */
    private final static int UDP_SYSLOG_PORT = 514;

    private final HostAppService hostAppService;
    private final SettingsService settingsService;

    public SyslogAuditLogWriter(HostAppService hostAppService, SettingsService settingsService) {
        this.hostAppService = hostAppService;
        this.settingsService = settingsService;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void write(Event event) {
        Settings settings = settingsService.getSettings();

        // Bail out if we don't need to write to syslog.
        if (!settings.isWriteToSyslog()) {
            return;
        }

        // A new sender is built for each event from current settings, so host, facility and level
        // changes apply immediately; it is closed with its socket once the event is sent.
        try (SyslogMessageSender syslogMessageSender = createSyslogMessageSender()) {
            syslogMessageSender.sendMessage(LogWriterFormattingUtils.formatEvent(event));
        } catch (IOException e) {
            log.error("Error occurred when writing to Syslog audit event: " + event);
        }
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException();
    }

    private SyslogMessageSender createSyslogMessageSender() {
        // The settings are read again here rather than passed in from write, so each event reads
        // them twice.
        Settings settings = settingsService.getSettings();

        UdpSyslogMessageSender messageSender = new UdpSyslogMessageSender();
        messageSender.setDefaultMessageHostname(settings.getSyslogHost());
        // Every message reports the host application's name with "Auditor" appended as its app
        // name.
        messageSender.setDefaultAppName(hostAppService.getApplicationName() + "Auditor");
        // Facility and severity come from numeric codes stored in settings, converted by the
        // sender library's lookups.
        messageSender.setDefaultFacility(Facility.fromNumericalCode(settings.getSyslogFacility()));
        messageSender.setDefaultSeverity(Severity.fromNumericalCode(settings.getSyslogLevel()));
        messageSender.setSyslogServerHostname(settings.getSyslogHost());
        messageSender.setSyslogServerPort(UDP_SYSLOG_PORT);
        // Messages use the RFC 3164 (BSD syslog) layout.
        messageSender.setMessageFormat(MessageFormat.RFC_3164);

        return messageSender;
    }
}
