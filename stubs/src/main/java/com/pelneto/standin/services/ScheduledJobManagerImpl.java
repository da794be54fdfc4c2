// Part of the stand-in Confluence host (not the real one): cron schedules of the scheduled jobs.
package com.pelneto.standin.services;

import com.atlassian.confluence.schedule.managers.ScheduledJobManager;
import com.atlassian.scheduler.config.JobId;

/** Cron expressions by job id. The plug-in calls getCronExpression(JobId) by reflection, so it must stay public. */
public class ScheduledJobManagerImpl extends Store<String, String> implements ScheduledJobManager {
    public ScheduledJobManagerImpl() {
        super(null);
    }

    /** The job's cron expression, or null for an unknown job. */
    public String getCronExpression(JobId jobId) {
        return jobId == null ? null : lookup(jobId.toString());
    }

    public void updateCronJobSchedule(JobId jobId, String cronExpression) {
        store(jobId.toString(), cronExpression);
    }
}
