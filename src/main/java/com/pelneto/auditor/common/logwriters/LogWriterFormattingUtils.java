/*
 * Renders the author, IP address, category, summary, object and details of an event as one string
 * through the project's toStringHelper. The logging and syslog writers use it for message text.
 */
package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.util.Objects;

public class LogWriterFormattingUtils {
    public static String formatEvent(Event event) {
        return Objects.toStringHelper(Event.class)
                .add("author", event.getAuthor())
                .add("ipAddress", event.getIpAddress())
                .add("category", event.getCategory())
                .add("summary", event.getSummary())
                .add("object", event.getObject())
                .add("details", event.getDetails())
                .toString();
    }
}
