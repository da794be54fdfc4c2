/*
 * Tells the shared backup-restoring tracker which Confluence events belong to a backup restore,
 * judged only by the event summary text.
 */
package com.pelneto.auditor.confluence;

import com.pelneto.auditor.common.BackupRestoringEventTracker;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.logwriters.AuditLogWriter;

public class ConfluenceBackupRestoringEventTracker extends BackupRestoringEventTracker {

  public ConfluenceBackupRestoringEventTracker(
      HostAppService hostAppService, DataLayer dataLayer, AuditLogWriter logWriter) {
    super(hostAppService, dataLayer, logWriter);
  }

  @Override
  public boolean isBackupRestoringEvent(Event event) {
    // matches requires the whole summary to fit the pattern. So "Backup restored from local file"
    // counts, but the same text with anything added before or after does not.
    return event.getSummary().matches("Backup restored from ((uploaded)|(local)) file")
        || event
            .getSummary()
            .matches("Confluence site restore from backup process ((started)|(finished))");
  }
}
