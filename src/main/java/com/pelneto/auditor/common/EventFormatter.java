package com.pelneto.auditor.common;

/**
 * Formats Event object into human-readable string.
 */
public interface EventFormatter {
    /**
     * Turns one event into text; the output format is up to the implementation.
     */
    String format(Event event);
}
