/*
 * Stores each event through the data layer and, on the same write, may prune old events. Pruning
 * is throttled to once per six hours and depends on the retention period in settings. clear
 * deletes every event, and initialize does nothing.
 */
package com.pelneto.auditor.common.logwriters;

import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

/**
 * The parent audit log writer that writes the entry into database.
 */
public class DatabaseAuditLogWriter implements AuditLogWriter {
    private static final FormattingLogger log = FormattingLogger.getLogger(DatabaseAuditLogWriter.class);
    private static final Duration CLEANUP_CHECK_PERIOD = Duration.ofHours(6);

    private final DataLayer dataLayer;
    private final SettingsService settingsService;

    /**
     * Starting at the epoch makes the first write always run a cleanup.
     */
    private Instant lastCleanupTime = LocalDate.parse("1970-01-01").atStartOfDay(ZoneOffset.UTC).toInstant();

    public DatabaseAuditLogWriter(DataLayer dataLayer, SettingsService settingsService) {
        this.dataLayer = dataLayer;
        this.settingsService = settingsService;
    }

    @Override
    public void initialize() {
    }

    @Override
    public void write(Event event) {
        log.debug("Writing event %s to database", event.getSummary());
        dataLayer.writeEvent(event);
        doCleanup();
    }

    @Override
    public void clear() {
        log.debug("Clearing the database");
        dataLayer.deleteEvents(EventCriteria.ALL);
    }

    private void doCleanup() {
        Instant now = Instant.now();

        // Perform database cleanup not more often than once in some time.
        if (!lastCleanupTime.isBefore(now.minus(CLEANUP_CHECK_PERIOD))) {
            return;
        }

        // The time is recorded before the retention is read, so the six-hour throttle also applies
        // when retention is zero.
        lastCleanupTime = now;
        Duration retentionPeriod = settingsService.getSettings().getRetentionPeriod();

        // The database retention is disabled when 0 is specified
        if (retentionPeriod.compareTo(Duration.ZERO) > 0) {
            // Clean events older than specified in settings
            log.debug("Clear events older than %s", retentionPeriod);
            // With a 30-day retention, events before now minus 30 days are deleted.
            dataLayer.deleteEvents(EventCriteria.before(now.minus(retentionPeriod)));
        }
    }
}
