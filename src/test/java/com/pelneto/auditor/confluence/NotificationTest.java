/*
 * Checks the scheduled notification job. On an unlicensed host, where audit logging fails, running
 * the job mails each notified user with the reason; on a licensed host it sends nothing. Each test
 * starts its own host on a fresh temporary directory, and stop() shuts it down afterwards.
 */
package com.pelneto.auditor.confluence;

import static com.pelneto.standin.StandInSupport.postForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelneto.standin.ConfluenceStandIn;
import com.pelneto.standin.StandInSupport;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The scheduled notification job mails the notified users when audit logging fails.
 */
public class NotificationTest {
    /**
     * There are two notifiedUsers entries, admin and user, so a failing check should produce two
     * mails.
     */
    private static final String NOTIFY = "retentionPeriod=30&numberOfEventsPerPage=20&isSystemAdminAccessOnly=false"
            + "&notifiedUsers=admin&notifiedUsers=user&writeToSyslog=false&syslogFacility=1&syslogLevel=6&writeToFile=false&filePath=";

    @Rule
    public TemporaryFolder dataDirectory = new TemporaryFolder();

    private ConfluenceStandIn host;

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void notifiedUsersAreMailedWhenAuditLoggingFails() throws Exception {
        host = StandInSupport.start(ConfluenceStandIn.JAVAX, dataDirectory.getRoot().toPath(), false);
        // "[]" is the empty list of validation errors, meaning the settings were saved.
        assertEquals("[]", postForm(host, "/rest/auditor/1.0/settings", "sysadmin", NOTIFY).body());

        host.runJob("auditorNotificationJob");

        List<Path> mail = host.getMailFiles();
        // There is one mail file per notified user; their order is not relied on, so both bodies
        // are joined before the checks.
        assertEquals(2, mail.size());
        String mails = Files.readString(mail.get(0)) + Files.readString(mail.get(1));
        assertTrue(mails, mails.contains("admin@example.com"));
        assertTrue(mails, mails.contains("user@example.com"));
        assertTrue(mails, mails.contains("no licence for the Auditor plug-in is installed"));
    }

    @Test
    public void nothingIsSentWhileAuditLoggingWorks() throws Exception {
        host = StandInSupport.start(ConfluenceStandIn.JAVAX, dataDirectory.getRoot().toPath(), true);
        postForm(host, "/rest/auditor/1.0/settings", "sysadmin", NOTIFY);

        host.runJob("auditorNotificationJob");

        assertTrue(host.getMailFiles().isEmpty());
    }
}
