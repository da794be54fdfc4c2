// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.scheduler;

public final class JobRunnerResponse {
    private static final JobRunnerResponse SUCCESS = new JobRunnerResponse();

    private JobRunnerResponse() {
    }

    public static JobRunnerResponse success() {
        return SUCCESS;
    }
}
