package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.EventFormatter;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.settings.SettingsService;

/**
 * This writer writes to the database, and can write to the log file and syslog, depending on user settings.
 */
public class AuditLogWriterImpl extends ProxyAuditLogWriter {
    public AuditLogWriterImpl(HostAppService hostAppService,
                              SettingsService settingsService,
                              DataLayer dataLayer,
                              EventFormatter eventFormatter) {
        // Writers run in the order added: database, then syslog, then file. The database writer
        // always stores the event, while the syslog and file writers check current settings on
        // each call.
        super(new CompoundAuditLogWriter()
            .add(new DatabaseAuditLogWriter(dataLayer, settingsService))
            .add(new SyslogAuditLogWriter(hostAppService, settingsService))
            .add(new FileAuditLogWriter(settingsService, eventFormatter)));
    }
}
