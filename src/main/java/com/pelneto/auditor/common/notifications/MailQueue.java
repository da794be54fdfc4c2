package com.pelneto.auditor.common.notifications;

import com.atlassian.mail.queue.MailQueueItem;

import java.util.List;

/**
 * Hands mail to the host application for sending.
 */
public interface MailQueue {
    void add(List<MailQueueItem> mail);
}
