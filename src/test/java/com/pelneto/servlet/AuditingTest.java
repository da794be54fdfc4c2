/*
 * Runs each test once per platform constant on a fresh licensed ConfluenceStandIn, sends requests
 * through the host and reads the resulting events back over the trail REST API. An action handler
 * set on the host does the web action's work, such as changing the site title, so the audit can
 * compare values before and after the request. Events may appear only after the response, so tests
 * wait with awaitEvents or a deadline instead of reading once. The helpers pick one event by
 * summary and one detail by name from the JSON maps the trail returns.
 */
package com.pelneto.servlet;

import static com.pelneto.standin.StandInSupport.awaitEvents;
import static com.pelneto.standin.StandInSupport.eventWithSummary;
import static com.pelneto.standin.StandInSupport.events;
import static com.pelneto.standin.StandInSupport.postForm;
import static com.pelneto.standin.StandInSupport.send;
import static com.pelneto.standin.StandInSupport.write;
import static com.pelneto.standin.StandInSupport.written;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.atlassian.confluence.setup.settings.SettingsManager;
import com.atlassian.confluence.spaces.SpaceManager;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.logwriters.SyslogAuditLogWriter;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.standin.ConfluenceStandIn;
import com.pelneto.standin.StandInSupport;
import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;

/**
 * Requests sent through the plug-in's filters, mounted by the stand-in Confluence from the
 * descriptor, are audited from the real configuration (behind the licence check, with the code's
 * own fake licence).
 */
@RunWith(Parameterized.class)
public class AuditingTest {
    /**
     * Writing this markup into a response makes the request count as failed for auditing, which
     * the failed-request test relies on.
     */
    private static final String ERROR_PAGE = "<div class=\"aui-message aui-message-error\">Invalid value</div>";

    @Parameterized.Parameters(name = "{0}")
    public static List<String> platforms() {
        // Every test runs against both platform constants, so the filters must work on either one.
        return Arrays.asList(ConfluenceStandIn.JAVAX, ConfluenceStandIn.JAKARTA);
    }

    @Parameterized.Parameter
    public String platform;

    @Rule
    public TemporaryFolder dataDirectory = new TemporaryFolder();

    private ConfluenceStandIn host;

    @Before
    public void start() throws Exception {
        // A new host per test on its own temporary directory, licensed so that auditing is on.
        host = StandInSupport.start(platform, dataDirectory.getRoot().toPath(), true);
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    private Map<String, Object> awaitEvent(String summary, String... details) throws Exception {
        // Polls the whole trail until an event with this summary and these detail names is
        // written, then returns that event.
        return eventWithSummary(awaitEvents(host, "", events -> written(events, summary, details)), summary);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Map<String, Object> event, String name) {
        // Returns the first detail with that name, or null when the event carries none, which is
        // how left-out details are checked.
        return ((List<Map<String, Object>>) event.get("details")).stream()
                .filter(detail -> name.equals(detail.get("name"))).findFirst().orElse(null);
    }

    private void changeSiteTitle(String title) {
        host.getBean(SettingsManager.class).getGlobalSettings().setSiteTitle(title);
    }

    @Test
    public void webActionChangingGeneralSettingsIsAuditedWithBeforeAndAfterValues() throws Exception {
        String before = host.getBean(SettingsManager.class).getGlobalSettings().getSiteTitle();
        // The handler changes the title during the request, so the event can hold the title from
        // before the request as the old value and the new title as the new one.
        host.setActionHandler((request, response) -> changeSiteTitle("Audited site"));

        assertEquals(200, postForm(host, "/admin/doeditgeneralconfig.action", "admin", "siteTitle=Audited+site").statusCode());

        Map<String, Object> event = awaitEvent("General configuration changed", "Site title");
        assertEquals("admin", event.get("author"));
        assertEquals("127.0.0.1", event.get("ipAddress"));
        assertEquals("Global settings", event.get("category"));
        Map<String, Object> title = detail(event, "Site title");
        assertEquals(before, title.get("oldValue"));
        assertEquals("Audited site", title.get("newValue"));
        // details whose value did not change are left out
        assertNull(detail(event, "Encoding"));
    }

    @Test
    public void spaceActionIsAudited() throws Exception {
        // The handler renames the space, so the event's object is the new name and the Name detail
        // holds both the old and new values.
        host.setActionHandler((request, response) -> host.getBean(SpaceManager.class).getSpace("DS").setName("Renamed space"));

        postForm(host, "/spaces/doeditspace.action", "sysadmin", "key=DS&name=Renamed+space");

        Map<String, Object> event = awaitEvent("Space details edited", "Name");
        assertEquals("Renamed space", event.get("object"));
        assertEquals("Demonstration Space", detail(event, "Name").get("oldValue"));
        assertEquals("Renamed space", detail(event, "Name").get("newValue"));
    }

    @Test
    public void restCallWithJsonBodyIsAudited() throws Exception {
        // A JSON REST body is audited like a form: the key comes out as an unchanged value, not as
        // an old/new pair.
        send(host, "POST", "/rest/api/space", "admin", "application/json", "{\"key\":\"DS\",\"name\":\"Demonstration Space\"}");

        Map<String, Object> event = awaitEvent("Space created", "Space key");
        assertEquals("Demonstration Space", event.get("object"));
        assertEquals("DS", detail(event, "Space key").get("unchangedValue"));

        // a page at the top of its space has no ancestors
        send(host, "POST", "/rest/api/content", "admin", "application/json",
                "{\"type\":\"page\",\"title\":\"Top page\",\"space\":{\"key\":\"DS\"},\"ancestors\":[]}");
        // The empty ancestors array must not stop the page event from being written.
        assertEquals("Top page", awaitEvent("Page created").get("object"));
    }

    @Test
    public void failedRequestsAreWrittenOnlyWhenLogIfChangedDetailsChanged() throws Exception {
        // an error page in the output: the space was not created, nothing is written
        host.setActionHandler((request, response) -> write(response, ERROR_PAGE));
        // The key BAD together with the error page creates no space, so no "Space created" event
        // may appear.
        postForm(host, "/spaces/docreatespace.action", "admin", "key=BAD");
        // an HTTP error on a LOG_IF_CHANGED event with nothing changed: nothing is written
        host.setActionHandler((request, response) -> write(response, ERROR_PAGE));
        postForm(host, "/admin/doeditgeneralconfig.action", "admin", "siteTitle=");
        // a LOG_IF_CHANGED event whose details changed despite the error page is written
        host.setActionHandler((request, response) -> {
            changeSiteTitle("Changed anyway");
            write(response, ERROR_PAGE);
        });
        postForm(host, "/admin/doeditgeneralconfig.action", "admin", "siteTitle=Changed+anyway");

        // events are written in request order, so the last one is written after the others
        List<Map<String, Object>> events = awaitEvents(host, "", all -> written(all, "General configuration changed", "Site title"));
        // Waiting for the third request's event first makes these checks meaningful, since the two
        // earlier requests would already have been written by then.
        assertNull(eventWithSummary(events, "Space created"));
        // Only the third request produced an event, carrying its new site title.
        assertEquals(1, events.size());
        assertEquals("Changed anyway", detail(events.get(0), "Site title").get("newValue"));
    }

    @Test
    public void eventsGoToTheLogFileAndSyslogWhenSetOn() throws Exception {
        Path logFile = dataDirectory.getRoot().toPath().resolve("audit.log");
        // Binds a UDP socket on port 514 of localhost to receive what the syslog writer sends; the
        // try block closes it.
        try (DatagramSocket syslog = new DatagramSocket(514, InetAddress.getByName("127.0.0.1"))) {
            // receive throws after 10 seconds without a packet, so the test fails instead of
            // hanging.
            syslog.setSoTimeout(10_000);
            assertEquals("[]", postForm(host, "/rest/auditor/1.0/settings", "sysadmin", "retentionPeriod=30&numberOfEventsPerPage=20"
                    + "&isSystemAdminAccessOnly=false&writeToSyslog=true&syslogHost=127.0.0.1&syslogFacility=1&syslogLevel=6"
                    + "&writeToFile=true&filePath=" + logFile).body());

            postForm(host, "/spaces/docreatespace.action", "admin", "key=LOG&description=Logged");

            byte[] buffer = new byte[4096];
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            String message;
            // Other packets may arrive first, so packets are read until one mentions the created
            // space.
            do {
                syslog.receive(packet);
                message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            } while (!message.contains("Space created"));
            assertTrue(message, message.contains("ConfluenceAuditor: Event{author=admin, ipAddress="));
            // each event's sender closes its socket
            SyslogAuditLogWriter syslogWriter = new SyslogAuditLogWriter(host.getBean(HostAppService.class), host.getBean(SettingsService.class));
            UnixOperatingSystemMXBean system = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
            long openFiles = system.getOpenFileDescriptorCount();
            for (int i = 0; i < 100; i++) {
                syslogWriter.write(new Event("admin", "127.0.0.1", Instant.now(), "Syslog", "Sent", null, List.of()));
            }
            // If each send left its socket open, the count would rise by about 100; the limit of
            // 50 allows for other descriptors opened meanwhile.
            assertTrue(system.getOpenFileDescriptorCount() - openFiles < 50);
            assertNotNull(awaitEvent("Space created"));
            // the file is written after syslog, on the same worker thread
            long deadline = System.currentTimeMillis() + 10_000;
            // Polls every 100 ms for up to 10 seconds until the file exists and holds the event;
            // the assertion after the loop reports the failure.
            while (!(Files.exists(logFile) && Files.readString(logFile).contains("Space created"))
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(100);
            }
            assertTrue(Files.readString(logFile).contains("Space created"));
        }
    }

    @Test
    public void nothingIsAuditedWithoutLicence() throws Exception {
        // a BEFORE phase event is written while the request is handled
        String runJob = "/admin/scheduledjobs/runjob.action?id=BackupJob&atl_token=t";
        postForm(host, runJob, "admin", "");
        // The trail is read once, without waiting, since the event is already written by the time
        // the response returns.
        assertNotNull(eventWithSummary(events(host, ""), "Scheduled job run"));

        host.stop();
        // The new host is unlicensed and uses a fresh folder, so no events carry over from the
        // first host.
        host = StandInSupport.start(platform, dataDirectory.newFolder().toPath(), false);
        postForm(host, runJob, "admin", "");
        // The same request leaves this host's trail empty.
        assertEquals(0, events(host, "").size());
    }
}
