package com.pelneto.auditor.common;

import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.logwriters.AuditLogWriter;
import com.pelneto.auditor.common.util.FileEventStorage;
import com.google.common.collect.ImmutableList;

import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;

/**
 * Keeps the latest backup restoring event in a file under the data directory and makes sure it
 * ends up in the audit log.
 */
public abstract class BackupRestoringEventTracker extends FileEventStorage {
    private final DataLayer dataLayer;
    private final AuditLogWriter logWriter;

    public BackupRestoringEventTracker(HostAppService hostAppService,
                                       DataLayer dataLayer, AuditLogWriter logWriter) {
        // The stored event lives in a file named "backup" directly under the host data directory.
        super(Paths.get(hostAppService.getDataDirectoryPath(), "backup"));
        this.dataLayer = dataLayer;
        this.logWriter = logWriter;
    }

    /**
     * Subclasses decide which events count as backup restoring events; this class only stores and
     * replays one.
     */
    public abstract boolean isBackupRestoringEvent(Event event);

    /**
     * Writes the stored backup restoring event into the audit log if no matching event is found there yet.
     * A stored event older than one day is discarded instead.
     */
    public void check() {
        // look for an event with the same time, summary and author as the stored one
        Event latestBackupRestoringEvent = restoreEvent();
        // A null stored event means nothing to do. A match on time, summary and author leaves the
        // stored file untouched.
        if (latestBackupRestoringEvent != null &&
                dataLayer.readEvents(
                        EventCriteria.builder()
                                .setTime(latestBackupRestoringEvent.getTime())
                                .setSummaries(ImmutableList.of(latestBackupRestoringEvent.getSummary()))
                                .setAuthors(ImmutableList.of(latestBackupRestoringEvent.getAuthor())).build()
                ).isEmpty()) {
            // the stored event is not recorded yet; drop it once it is older than a day
            if (latestBackupRestoringEvent.getTime().isBefore(Instant.now().minus(Duration.ofDays(1)))) {
                // The cutoff is 24 hours before now; an event stored 25 hours ago is discarded
                // without ever being written.
                clean();
            } else {
                // The stored file is not cleared after writing.
                logWriter.write(latestBackupRestoringEvent);
            }
        }
    }
}
