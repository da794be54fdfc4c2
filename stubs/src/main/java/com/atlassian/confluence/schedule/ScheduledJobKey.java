// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.schedule;

import java.util.Objects;

/**
 * Key equal by group and id; group "core" with id "backup" prints as core.backup.
 */
public final class ScheduledJobKey {
    private final String jobGroup;
    private final String jobId;

    public ScheduledJobKey(String jobId) {
        this(null, jobId);
    }

    public ScheduledJobKey(String jobGroup, String jobId) {
        this.jobGroup = jobGroup;
        this.jobId = jobId;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ScheduledJobKey)) {
            return false;
        }
        ScheduledJobKey other = (ScheduledJobKey) o;
        return Objects.equals(jobGroup, other.jobGroup) && Objects.equals(jobId, other.jobId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(jobGroup, jobId);
    }

    @Override
    public String toString() {
        return jobGroup == null ? jobId : jobGroup + "." + jobId;
    }
}
