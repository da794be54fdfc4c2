/*
 * Fans each audit call out to a list of writers, which can be filled through the fluent add method
 * or supplied whole through the constructor.
 */
package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.Event;

import java.util.LinkedList;
import java.util.List;

/**
 * The audit log writer that writes to many audit log writers.
 */
public class CompoundAuditLogWriter implements AuditLogWriter {
    private List<AuditLogWriter> logWriters = new LinkedList<>();

    public CompoundAuditLogWriter() {
    }

    /**
     * The given list is used directly, so later add calls append to the caller's list.
     */
    public CompoundAuditLogWriter(List<AuditLogWriter> logWriters) {
        this.logWriters = logWriters;
    }

    /**
     * Add an audit log writer.
     */
    public CompoundAuditLogWriter add(AuditLogWriter logWriter) {
        logWriters.add(logWriter);
        return this;
    }

    @Override
    public void initialize() {
        for (AuditLogWriter logWriter : logWriters) {
            logWriter.initialize();
        }
    }

    @Override
    public void write(Event event) {
        // Writers run in the order they were added. If one throws, the writers after it do not
        // receive the call.
        for (AuditLogWriter logWriter : logWriters) {
            logWriter.write(event);
        }
    }

    @Override
    public void clear() {
        for (AuditLogWriter logWriter : logWriters) {
            logWriter.clear();
        }
    }
}
