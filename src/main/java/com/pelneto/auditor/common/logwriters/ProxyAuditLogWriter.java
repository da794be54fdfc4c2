/*
 * Forwards initialize, write and clear unchanged to the single writer given at construction.
 * Subclasses choose only that delegate, in their constructor.
 */
package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.Event;

public class ProxyAuditLogWriter implements AuditLogWriter {
    private final AuditLogWriter logWriter;

    public ProxyAuditLogWriter(AuditLogWriter logWriter) {
        this.logWriter = logWriter;
    }

    @Override
    public void initialize() {
        logWriter.initialize();
    }

    @Override
    public void write(Event event) {
        logWriter.write(event);
    }

    @Override
    public void clear() {
        logWriter.clear();
    }
}
