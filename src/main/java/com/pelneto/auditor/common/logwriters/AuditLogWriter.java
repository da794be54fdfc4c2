package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.Event;

/**
 * The interface for an audit log writer.
 */
public interface AuditLogWriter {

    /**
     * Initialize the audit log writer.
     */
    void initialize();

    /**
     * Write an event to the audit log.
     */
    void write(Event event);

    /**
     * Clear the audit log.
     */
    void clear();
}
