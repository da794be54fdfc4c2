/*
 * Pins the logging writer to the Log4j category "auditorlog".
 */
package com.pelneto.auditor.common.logwriters;

/**
 * The log to the Log4j.
 */
public class LoggingAuditLogWriterImpl extends LoggingAuditLogWriter {
    private static final String CATEGORY = "auditorlog";

    public LoggingAuditLogWriterImpl() {
        super(CATEGORY);
    }
}
