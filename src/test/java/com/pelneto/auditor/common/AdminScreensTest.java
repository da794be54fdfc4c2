/*
 * Runs every test once per platform name from platforms(), starting a fresh host on a temporary
 * data directory through StandInSupport.start and stopping it afterwards. The tests call the admin
 * servlets over HTTP as named users, or with a null user for nobody, and check statuses, headers
 * and the HTML or CSV body.
 */
package com.pelneto.auditor.common;

import static com.pelneto.standin.StandInSupport.awaitEvents;
import static com.pelneto.standin.StandInSupport.get;
import static com.pelneto.standin.StandInSupport.postForm;
import static com.pelneto.standin.StandInSupport.send;
import static com.pelneto.standin.StandInSupport.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelneto.standin.ConfluenceStandIn;
import com.pelneto.standin.StandInSupport;

import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * The audit trail page and the CSV export, on each platform.
 */
@RunWith(Parameterized.class)
public class AdminScreensTest {
    private static final String TRAIL = "/plugins/servlet/auditor/trail";
    private static final String CSV = "/plugins/servlet/auditor/csv";

    @Parameterized.Parameters(name = "{0}")
    public static List<String> platforms() {
        return Arrays.asList(ConfluenceStandIn.JAVAX, ConfluenceStandIn.JAKARTA);
    }

    @Parameterized.Parameter
    public String platform;

    @Rule
    public TemporaryFolder dataDirectory = new TemporaryFolder();

    private ConfluenceStandIn host;

    @After
    public void stop() throws Exception {
        host.stop();
    }

    @Test
    public void trailPageRendersForAdminsOnly() throws Exception {
        // Started with false, the host has no plug-in licence, as the licence message asserted
        // below shows.
        host = StandInSupport.start(platform, dataDirectory.getRoot().toPath(), false);

        // The query parameter comes back as a field value in the rendered page.
        HttpResponse<String> page = get(host, TRAIL + "?query=space&users=admin", "sysadmin");
        assertEquals(200, page.statusCode());
        assertTrue(page.headers().firstValue("Content-Type").get().startsWith("text/html"));
        assertTrue(page.body().contains("id=\"auditor-events\""));
        assertTrue(page.body().contains("id=\"auditor-settings\""));
        assertTrue(page.body().contains("id=\"auditor-delete\""));
        assertTrue(page.body().contains("value=\"space\""));
        assertTrue(page.body().contains("no licence for the Auditor plug-in"));
        // an admin who is not a system admin gets no delete button
        assertFalse(get(host, TRAIL, "admin").body().contains("id=\"auditor-delete\""));

        HttpResponse<String> anonymous = get(host, TRAIL, null);
        // An anonymous request is redirected to the login page with the path below the context,
        // URL-encoded, as os_destination; no query string was sent, so none is appended.
        assertEquals(302, anonymous.statusCode());
        assertTrue(anonymous.headers().firstValue("Location").get().contains("/login.action?os_destination=%2Fplugins%2Fservlet%2Fauditor%2Ftrail"));
        // A signed-in user who is not an admin is refused on both the page and the export.
        assertEquals(403, get(host, TRAIL, "user").statusCode());
        assertEquals(403, get(host, CSV, "user").statusCode());
    }

    @Test
    public void csvExportHoldsTheLicenceMessageWithoutLicence() throws Exception {
        host = StandInSupport.start(platform, dataDirectory.getRoot().toPath(), false);
        // Empties the trail first so the export holds nothing but the licence message.
        send(host, "DELETE", "/rest/auditor/1.0/trail", "sysadmin", null, null);

        HttpResponse<String> csv = get(host, CSV, "sysadmin");
        assertEquals(200, csv.statusCode());
        assertTrue(csv.headers().firstValue("Content-Disposition").get().matches("attachment; filename=\"Confluence-audit-log-\\d{8}-\\d{6}\\.csv\""));
        // The body starts with a byte order mark and holds the one quoted message line.
        assertEquals("\ufeff\"Audit logging is disabled: no licence for the Auditor plug-in is installed.\"\n", csv.body());
    }

    @Test
    public void csvExportListsTheFilteredEvents() throws Exception {
        // True here, against false in the tests above, lets events be written.
        host = StandInSupport.start(platform, dataDirectory.getRoot().toPath(), true);
        postForm(host, "/spaces/docreatespace.action", "admin", "key=CSV&description=Exported");
        awaitEvents(host, "", events -> written(events, "Space created", "Description"));
        send(host, "DELETE", "/rest/auditor/1.0/trail", "sysadmin", null, null);
        postForm(host, "/spaces/docreatespace.action", "admin", "key=CSV&description=Exported");
        // After the delete the trail must hold two events, one of them the new space creation,
        // before the export runs.
        awaitEvents(host, "", events -> events.size() == 2 && written(events, "Space created", "Description"));

        // Splits only at the first newline: the header, then every row, since a row's details hold
        // newlines of their own.
        String[] lines = get(host, CSV + "?summaries=Space+created", "sysadmin").body().split("\n", 2);
        assertEquals("\ufeff\"Time\",\"Author\",\"Event Category\",\"Change Summary\",\"Changed Object\",\"IP Address\",\"Details\"", lines[0]);
        assertTrue(lines[1], lines[1].contains("\"admin\",\"Space\",\"Space created\""));
        assertTrue(lines[1], lines[1].contains("Name: Description\nValue: Exported"));
        // The summaries filter keeps any Audit log deleted row out of the export.
        assertFalse(lines[1].contains("Audit log deleted"));
    }
}
