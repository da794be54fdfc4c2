/*
 * Maps a scheduled job identifier to a readable job name using a fixed lookup table, and falls
 * back to the identifier itself when the table has no entry. The table is static and built once
 * when the class loads, so every instance shares it and holds no state of its own. The single
 * argument passes straight into the lookup, and the chosen string goes through values to form the
 * list result. Some table entries map to strings shaped like "scheduledjob.desc.<id>"; they are
 * returned exactly as written, and nothing in this class resolves them any further.
 */
package com.pelneto.auditor.confluence.transformers;

import com.pelneto.auditor.common.transformers.SingleArgumentTransformer;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class ScheduledJobNameByIdTransformer extends SingleArgumentTransformer {

    /**
     * Lookup table from job identifier to display name. Keys are matched exactly and
     * case-sensitively, so "cleanUpReports" and "CleanUpReports" are different keys, and ids such
     * as "addonHouskeeperTrigger-v2" must keep their exact spelling and suffix. Guava's builder
     * rejects duplicate keys when build() runs, so adding an id that is already present makes
     * class initialization fail. The builder also rejects null keys and values.
     */
    private static final Map<String, String> JOB_NAMES = ImmutableMap.<String, String>builder()
            .put("BackupJob", "Back Up Confluence")
            .put("BackgroundJobServiceScheduledJob", "Background Jobs Service")
            .put("BackupRestoreZipCleanerScheduledJob", "Backup Restore v2 temporary backup zip cleaner")
            .put("BackupRestoreScheduledJob", "Backup Restore v2 trigger active job processing")
            .put("BackupRestoreJobCleanerScheduledJob", "Backup Restore v2 trigger job clean up")
            .put("ClusterSafetyJob", "Check Cluster Safety")
            .put("IndexSnapshotCleaner", "Clean Index Snapshots")
            .put("JournalCleaner", "Clean Journal Entries")
            .put("CleanTempDirectoryJob", "Clean Temporary Directory")
            .put("cleanUpReports", "Clean up collaborative editing feedback reports")
            .put("deletedInviteesCleanUpJob", "Clean Up Deleted Invitees from Team Calendar Events")
            .put("ReIndexHouseKeepingScheduledJob", "Clean up re-index jobs")
            .put("createBlueprintPageEntityCleanupJob", "Clean up unpublished Blueprint Page Entities")
            .put("clearOldMailErrorsJob", "Clear Expired Mail Errors")
            .put("ClearExpiredRememberMeTokensJob", "Clear Expired Remember Me Tokens")
            .put("ClusterCacheCompactionJob", "Cluster Cache Compaction")
            .put("conversionQueueMonitor", "Conversion Queue Monitor")
            .put("DeferredFileDeletionJob", "Deferred File Deletion")
            .put("EhCacheCompactionJob", "EhCache Cache Compaction")
            .put("DailyReportJob", "Email Daily Reports")
            .put("FlushChangeIndexScheduledJob", "Flush Change Index Queue")
            .put("FlushContentIndexScheduledJob", "Flush Content Index Queue")
            .put("flushEdgeIndexQueue", "Flush Edge Index Queue")
            .put("LocalTaskQueueFlushJob", "Flush Local Task Queue")
            .put("MailQueueFlushJob", "Flush Mail Queue")
            .put("SystemMaintenanceTaskQueueFlusherScheduledJob", "Flush System Maintenance Task Queue")
            .put("jira-metadata-cache-config", "Jira Metadata Cache Configuration")
            .put("JmxLoggingJob", "Log JMX Metrics")
            .put("JmxAppLoggingJob", "Log JMX Metrics relating to Apps")
            .put("PropertyEntryGardeningJob", "Property Entry Gardening")
            .put("confluenceDailyStatisticsPublisherJob", "Publish Daily Statistics")
            .put("periodicEventPublisherJob", "Publish Periodic Events")
            .put("SchedulerRunDetailsPurgeJob", "Purge Old Job Run Details")
            .put("purgeHistoryJob", "Purge recently viewed history")
            .put("reminderJob", "Remind Invitees about Upcoming Team Calendar Events")
            .put("AncestorsRepairJob", "Repair the Ancestors Table")
            .put("addonHouskeeperTrigger-v2", "scheduledjob.desc.addonHouskeeperTrigger-v2")
            .put("cacheStatsJob", "scheduledjob.desc.cacheStatsJob")
            .put("cleanupTrigger", "scheduledjob.desc.cleanupTrigger")
            .put("confluenceNotificationTask", "scheduledjob.desc.confluenceNotificationTask")
            .put("ExpiredUserVerificationTokenCleanupJob", "scheduledjob.desc.ExpiredUserVerificationTokenCleanupJob")
            .put("MonitoringStatsEventPublisher", "scheduledjob.desc.MonitoringStatsEventPublisher")
            .put("onboardingNumberOfUsersCheckJob", "scheduledjob.desc.onboardingNumberOfUsersCheckJob")
            .put("onboardingSpaceCheckJob", "scheduledjob.desc.onboardingSpaceCheckJob")
            .put("batchingJobConfig", "Send Batched Notifications")
            .put("summaryEmail", "Send Recommended Updates Email")
            .put("SynchronyEventsHardRemovalScheduledJob", "Synchrony Data Removal (Hard)")
            .put("SynchronyEventsSoftRemovalScheduledJob", "Synchrony Data Removal (Soft)")
            .put("TrashHardRemovalScheduledJob", "Trash Removal (Hard)")
            .put("TrashSoftRemovalScheduledJob", "Trash Removal (Soft)")
            .put("VersionHardRemovalScheduledJob", "Versions Removal (Hard)")
            .put("VersionSoftRemovalScheduledJob", "Versions Removal (Soft)")
            .build();

    /**
     * No dependencies are needed because all data comes from the static table.
     */
    public ScheduledJobNameByIdTransformer() {}

    @Override
    public List<String> transform(String id) {
        // Known ids resolve to their table name, for example "JmxLoggingJob" becomes "Log JMX
        // Metrics". An unknown id such as "MyCustomJob" comes back unchanged as "MyCustomJob", so
        // jobs missing from the table still show something instead of being dropped.
        return values(JOB_NAMES.getOrDefault(id, id));
    }

}
