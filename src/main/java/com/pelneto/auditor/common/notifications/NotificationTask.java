/*
 * Checks the plugin license on each run. Only when the check fails does it render an HTML email
 * from the host application's template, filled with the failure message and the application name.
 * It then queues one copy per notified user who has an email address. All recipients share one
 * subject and one body. Nothing is queued when rendering throws, and mail is queued again on every
 * run while the check keeps failing.
 */
package com.pelneto.auditor.common.notifications;

import com.atlassian.mail.Email;
import com.atlassian.mail.queue.MailQueueItem;
import com.atlassian.mail.queue.SingleMailQueueItem;
import com.atlassian.templaterenderer.TemplateRenderer;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.LicenseCheckResult;
import com.pelneto.auditor.common.util.LicenseChecker;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Mails the notified users when audit logging is failing, that is when the license check that
 * turns auditing off fails. Nothing is sent while auditing works.
 */
public class NotificationTask implements Runnable {
    private static final FormattingLogger log = FormattingLogger.getLogger(NotificationTask.class);

    private final SettingsService settingsService;
    private final PluginLicenseManager pluginLicenseManager;
    private final LicenseChecker licenseChecker;
    private final TemplateRenderer renderer;
    private final HostAppService hostAppService;
    private final MailQueue mailQueue;

    public NotificationTask(SettingsService settingsService, PluginLicenseManager pluginLicenseManager,
                            LicenseChecker licenseChecker, TemplateRenderer renderer,
                            HostAppService hostAppService, MailQueue mailQueue) {
        this.settingsService = settingsService;
        this.pluginLicenseManager = pluginLicenseManager;
        this.licenseChecker = licenseChecker;
        this.renderer = renderer;
        this.hostAppService = hostAppService;
        this.mailQueue = mailQueue;
    }

    @Override
    public void run() {
        LicenseCheckResult licenseCheckResult = licenseChecker.checkLicense(pluginLicenseManager.getLicense());
        if (licenseCheckResult.isOk()) {
            return;
        }
        log.warn("Audit logging is failing, notifying users: %s", licenseCheckResult.getMessage());

        // ImmutableMap.of rejects null values, so a failed result without a message, or a null
        // application name, throws NullPointerException here before any mail is built.
        Map<String, Object> context = ImmutableMap.of(
                "reason", licenseCheckResult.getMessage(),
                "applicationName", hostAppService.getApplicationName());
        StringWriter body = new StringWriter();
        try {
            // The template path comes from the host application, so each platform supplies its own
            // layout. An IOException is logged and ends the run with nothing queued.
            renderer.render(hostAppService.getEmailNotificationVelocityPath(), context, body);
        } catch (IOException e) {
            log.error(e, "Error rendering the notification email");
            return;
        }
        // The subject is looked up by key through the license checker, not taken from the
        // template.
        String subject = licenseChecker.getText("auditor.notification.subject");

        // Users without an email address cannot be notified.
        List<MailQueueItem> mail = new ArrayList<>();
        for (User user : settingsService.getSettings().getNotifiedUsers()) {
            if (!Strings.isNullOrEmpty(user.getEmail())) {
                // The writer is no longer written to after rendering, so every recipient gets the
                // same text.
                mail.add(new SingleMailQueueItem(new Email(user.getEmail())
                        .setSubject(subject)
                        .setBody(body.toString())
                        .setMimeType("text/html")));
            }
        }
        // The list is handed over even when it is empty, for example when no notified user has an
        // email.
        mailQueue.add(mail);
    }
}
