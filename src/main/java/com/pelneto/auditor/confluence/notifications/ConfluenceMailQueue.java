/*
 * Sends each email at once, in list order, instead of holding it for later delivery. A failed send
 * is logged and does not stop the emails after it.
 */
package com.pelneto.auditor.confluence.notifications;

import com.atlassian.mail.MailException;
import com.atlassian.mail.queue.MailQueueItem;
import com.pelneto.auditor.common.notifications.MailQueue;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.util.List;

public class ConfluenceMailQueue implements MailQueue {
  private static final FormattingLogger log = FormattingLogger.getLogger(ConfluenceMailQueue.class);

  @Override
  public void add(List<MailQueueItem> mail) {
    for (MailQueueItem email : mail) {
      try {
        // Only MailException is caught, so any other exception from send ends the loop and reaches
        // the caller.
        email.send();
      } catch (MailException e) {
        log.error("Error sending notification email", e);
      }
    }
  }
}
