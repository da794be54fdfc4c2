package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.Event;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * The text audit log writer that writes into a log file.
 */
public class LoggingAuditLogWriter implements AuditLogWriter {
    private static final Level DEFAULT_LEVEL = Level.INFO;

    private String category;

    public LoggingAuditLogWriter(String category) {
        this.category = category;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void write(Event event) {
        getLogger().log(getLevel(), LogWriterFormattingUtils.formatEvent(event));
    }

    /**
     * Return the logger for the category of this log writer, set to its level.
     */
    public Logger getLogger() {
        // The level is reset on every call, overriding any level configured for this category, so
        // messages at getLevel() always pass this logger.
        Logger logger = Logger.getLogger(category);
        logger.setLevel(getLevel());
        return logger;
    }

    /**
     * Overriding this changes both the message level and the level forced onto the logger.
     */
    public Level getLevel() {
        return DEFAULT_LEVEL;
    }

    @Override
    public void clear() {
        // There is no support to clean the entity from the log writer
        getLogger().log(getLevel(), "Event log cleared");
    }
}
