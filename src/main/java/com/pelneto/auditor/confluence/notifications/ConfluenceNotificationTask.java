/*
 * Adapts the shared notification task to the Atlassian scheduler, so each scheduled job run
 * executes the task once.
 */
package com.pelneto.auditor.confluence.notifications;

import com.atlassian.scheduler.JobRunner;
import com.atlassian.scheduler.JobRunnerRequest;
import com.atlassian.scheduler.JobRunnerResponse;
import com.pelneto.auditor.common.notifications.NotificationTask;

public class ConfluenceNotificationTask implements JobRunner {
  private final NotificationTask notificationTask;

  public ConfluenceNotificationTask(NotificationTask notificationTask) {
    this.notificationTask = notificationTask;
  }

  @Override
  public JobRunnerResponse runJob(JobRunnerRequest request) {
    notificationTask.run();
    // Success is reported whenever run returns normally and the request is ignored. An exception
    // from run reaches the scheduler instead of becoming a failure response.
    return JobRunnerResponse.success();
  }
}
