/*
 * Exercises the plug-in's REST endpoints for the trail, settings, filter options and upgrade
 * status on both platform constants, with each test starting its own host with or without a
 * licence. Unlicensed hosts still serve the API, so five of the six tests use one; only the paging
 * test needs events from audited requests. JSON is read through Gson into maps, so numbers come
 * back as doubles such as 0.0 and 2.0.
 */
package com.pelneto.servlet;

import static com.pelneto.standin.StandInSupport.awaitEvents;
import static com.pelneto.standin.StandInSupport.eventWithSummary;
import static com.pelneto.standin.StandInSupport.events;
import static com.pelneto.standin.StandInSupport.get;
import static com.pelneto.standin.StandInSupport.json;
import static com.pelneto.standin.StandInSupport.postForm;
import static com.pelneto.standin.StandInSupport.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pelneto.standin.ConfluenceStandIn;
import com.pelneto.standin.StandInSupport;
import com.google.gson.Gson;

import java.net.http.HttpResponse;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * The REST API of the plug-in, loaded from its descriptor by the stand-in Confluence, on each
 * platform.
 */
@RunWith(Parameterized.class)
public class RestApiTest {
    private static final String SETTINGS = "/rest/auditor/1.0/settings";
    /**
     * Sets two events per page, used by the paging test; admin is the one notified user checked
     * after saving.
     */
    private static final String GOOD_SETTINGS = "retentionPeriod=30&numberOfEventsPerPage=2&isSystemAdminAccessOnly=false"
            + "&notifiedUsers=admin&writeToSyslog=false&syslogFacility=1&syslogLevel=6&writeToFile=false&filePath=";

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
        // A test that fails inside start leaves host null, so there is nothing to stop.
        if (host != null) {
            host.stop();
        }
    }

    private ConfluenceStandIn start(boolean licensed) throws Exception {
        // Keeps the host in the field so that stop() can shut it down after the test.
        host = StandInSupport.start(platform, dataDirectory.getRoot().toPath(), licensed);
        return host;
    }

    @Test
    public void deleteRecordsWhoClearedTheLogAndSurvivesRestart() throws Exception {
        start(false);
        HttpResponse<String> trail = get(host, "/rest/auditor/1.0/trail", "sysadmin");
        assertEquals(200, trail.statusCode());
        // Gson reads JSON numbers as doubles, so an empty trail reports 0.0.
        assertEquals(0.0, json(trail).get("totalSize"));

        // Even without a licence, clearing the trail writes an event naming who did it.
        assertEquals(200, send(host, "DELETE", "/rest/auditor/1.0/trail", "sysadmin", null, null).statusCode());
        Map<String, Object> deleted = eventWithSummary(events(host, ""), "Audit log deleted");
        assertNotNull(deleted);
        assertEquals("sysadmin", deleted.get("author"));
        assertEquals("127.0.0.1", deleted.get("ipAddress"));

        host.stop();
        // Restarting on the same data directory must keep that event.
        host = StandInSupport.start(platform, dataDirectory.getRoot().toPath(), false);
        assertNotNull(eventWithSummary(events(host, ""), "Audit log deleted"));
    }

    @Test
    public void onlyAdminsMayUseTheApi() throws Exception {
        start(false);
        assertEquals(403, get(host, "/rest/auditor/1.0/trail", "user").statusCode());
        // A null user sends the request without logging in, and it is refused like a plain user.
        assertEquals(403, get(host, "/rest/auditor/1.0/trail", null).statusCode());
        assertEquals(403, send(host, "DELETE", "/rest/auditor/1.0/trail", "user", null, null).statusCode());
        assertEquals(403, get(host, SETTINGS, "user").statusCode());
        assertEquals(403, get(host, "/rest/auditor/1.0/filter/AUTHOR/sys", null).statusCode());
        assertEquals(200, get(host, SETTINGS, "admin").statusCode());

        // with system admin access only, an admin is refused too
        postForm(host, SETTINGS, "sysadmin", GOOD_SETTINGS.replace("isSystemAdminAccessOnly=false", "isSystemAdminAccessOnly=true"));
        // After that change, admin gets 403 while sysadmin still gets 200.
        assertEquals(403, get(host, "/rest/auditor/1.0/trail", "admin").statusCode());
        assertEquals(200, get(host, "/rest/auditor/1.0/trail", "sysadmin").statusCode());
    }

    @Test
    public void settingsAreValidatedAndSaved() throws Exception {
        start(false);
        String badPath = dataDirectory.getRoot() + "/missing/dir/audit.log";
        // Two faults at once: a log file under a directory that does not exist, and a syslog level
        // of 20000.
        HttpResponse<String> refused = postForm(host, SETTINGS, "sysadmin", GOOD_SETTINGS
                .replace("writeToFile=false", "writeToFile=true").replace("filePath=", "filePath=" + badPath)
                .replace("syslogLevel=6", "syslogLevel=20000"));
        assertEquals(200, refused.statusCode());
        List<?> errors = new Gson().fromJson(refused.body(), List.class);
        // Both faults are reported with the path error first, and nothing is saved, since
        // writeToFile still reads false.
        assertEquals(2, errors.size());
        assertEquals("Invalid log file path.", errors.get(0));
        assertEquals(false, json(get(host, SETTINGS, "sysadmin")).get("writeToFile"));

        HttpResponse<String> saved = postForm(host, SETTINGS, "sysadmin", GOOD_SETTINGS);
        // Spaces are removed so the check holds however the empty list is formatted.
        assertEquals("[]", saved.body().replace(" ", ""));
        Map<String, Object> settings = json(get(host, SETTINGS, "sysadmin"));
        assertEquals(2.0, settings.get("numberOfEventsPerPage"));
        // Notified users come back as objects, and the first has the username admin.
        assertEquals("admin", ((Map<?, ?>) ((List<?>) settings.get("notifiedUsers")).get(0)).get("username"));
    }

    @Test
    public void trailIsPagedAndFiltered() throws Exception {
        start(true);
        // Saves a page size of two events before the spaces are created.
        postForm(host, SETTINGS, "sysadmin", GOOD_SETTINGS);
        for (String user : new String[]{"admin", "sysadmin", "admin"}) {
            postForm(host, "/spaces/docreatespace.action", user, "key=NEW&description=New");
        }
        String created = "?summaries=Space+created";
        // Page 2 holds one event only once all three creates are written, so this waits for all of
        // them.
        awaitEvents(host, created + "&page=2", events -> events.size() == 1);

        // The first page is cut to the page size of 2, while totalSize counts all 3 events.
        assertEquals(2, events(host, created).size());
        Map<String, Object> second = json(get(host, "/rest/auditor/1.0/trail" + created + "&page=2", "sysadmin"));
        assertEquals(3.0, second.get("totalSize"));
        assertEquals(1, ((List<?>) second.get("events")).size());

        // Two of the three creates were made by admin.
        List<Map<String, Object>> byAdmin = events(host, created + "&users=admin");
        assertEquals(2, byAdmin.size());
        assertTrue(byAdmin.stream().allMatch(event -> "admin".equals(event.get("author"))));
        assertEquals(0, events(host, created + "&query=nothing-like-this").size());
    }

    @Test
    public void filterOptionsListMatchingValues() throws Exception {
        start(false);
        // Clearing the trail writes an event by sysadmin, which gives the AUTHOR prefix "sys"
        // something to match.
        send(host, "DELETE", "/rest/auditor/1.0/trail", "sysadmin", null, null);
        HttpResponse<String> authors = get(host, "/rest/auditor/1.0/filter/AUTHOR/sys", "sysadmin");
        assertEquals(200, authors.statusCode());
        assertTrue(authors.body(), authors.body().contains("\"text\":\"sysadmin\""));
        // No author starts with "nobody", so the list is empty.
        assertEquals("[]", get(host, "/rest/auditor/1.0/filter/AUTHOR/nobody", "sysadmin").body());
        assertTrue(get(host, "/rest/auditor/1.0/filter/CATEGORY/aud", "sysadmin").body().contains("Auditor"));
    }

    @Test
    public void upgradeStatusIsNotSupportedByConfluence() throws Exception {
        start(false);
        // Both reading and clearing the upgrade status fail with 500 on this host.
        assertEquals(500, get(host, "/rest/auditor/1.0/upgrade", "sysadmin").statusCode());
        assertEquals(500, send(host, "DELETE", "/rest/auditor/1.0/upgrade", "sysadmin", null, null).statusCode());
    }
}
