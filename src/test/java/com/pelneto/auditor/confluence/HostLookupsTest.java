/*
 * Starts one licensed ConfluenceStandIn for the whole class on a class-level temporary data
 * directory. It calls the plug-in's transformers by name through TransformerManager and checks
 * what each returns for known keys, unknown keys and null. A lookup that finds nothing yields a
 * one-element list holding null, which NULL stands for. Tests that change shared host state, such
 * as the licence expiry or the OSGi container component, restore it in a finally block, because
 * later tests in the class run against the same host. The last two tests go through HTTP and the
 * DataLayer to check the backup restore event and retention purging.
 */
package com.pelneto.auditor.confluence;

import static com.pelneto.standin.StandInSupport.events;
import static com.pelneto.standin.StandInSupport.postForm;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.extras.api.ProductLicense;
import com.atlassian.spring.container.ContainerManager;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.transformers.TransformerManager;
import com.pelneto.standin.ConfluenceStandIn;
import com.pelneto.standin.StandInSupport;
import com.pelneto.standin.services.LicenseService;
import com.google.common.collect.ImmutableList;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the audit rests on, in the plug-in as the stand-in Confluence loads it: the
 * transformers' lookups in the host's services (found, missing, null argument), the backup
 * restore tracker and retention purging.
 */
public class HostLookupsTest {
    /**
     * Created once for the class, so every test shares the same data directory and host.
     */
    @ClassRule
    public static TemporaryFolder dataDirectory = new TemporaryFolder();

    private static ConfluenceStandIn host;
    private static TransformerManager transformers;

    @BeforeClass
    public static void start() throws Exception {
        // The final true asks for a licensed host, so auditing is on for the event tests below.
        host = StandInSupport.start(ConfluenceStandIn.JAVAX, dataDirectory.getRoot().toPath(), true);
        transformers = host.getBean(TransformerManager.class);
    }

    @AfterClass
    public static void stop() throws Exception {
        host.stop();
    }

    /**
     * Arguments are passed as a list; a lone (String) null cast gives a list holding one null
     * instead of a null varargs array.
     */
    private static List<String> transform(String transformer, String... args) {
        return transformers.getByName(transformer).transform(Arrays.asList(args));
    }

    /**
     * This is what a transformer returns when the lookup finds nothing: a one-element list whose
     * only value is null, not an empty list.
     */
    private static final List<String> NULL = Collections.singletonList(null);

    @Test
    public void spaceLookups() {
        assertEquals(ImmutableList.of("Demonstration Space"), transform("SpaceNameByKeyTransformer", "DS"));
        assertEquals(NULL, transform("SpaceNameByKeyTransformer", "NOPE"));
        // The cast makes the argument list hold one null, and the lookup must then return NULL
        // rather than throw.
        assertEquals(NULL, transform("SpaceNameByKeyTransformer", (String) null));
        assertEquals(ImmutableList.of("sysadmin"), transform("UsersByPermissionAndSpaceTransformer", "VIEWSPACE", "DS"));
        assertEquals(NULL, transform("UsersByPermissionAndSpaceTransformer", "VIEWSPACE", "NOPE"));
    }

    @Test
    public void userLookups() {
        assertEquals(ImmutableList.of("admin@example.com"), transform("UserEmailByKeyOrNameTransformer", "admin"));
        assertEquals(NULL, transform("UserEmailByKeyOrNameTransformer", "nobody"));
    }

    @Test
    public void contentLookups() {
        assertEquals(ImmutableList.of("Getting started"), transform("PageTitleByIdTransformer", "1002"));
        assertEquals(NULL, transform("PageTitleByIdTransformer", "999999"));
        // An id that is not a number is treated like an unknown id.
        assertEquals(NULL, transform("PageTitleByIdTransformer", "not a number"));
        assertEquals(NULL, transform("PageTitleByIdTransformer", (String) null));
    }

    @Test
    public void administrationLookups() {
        assertEquals(ImmutableList.of("Example SMTP server"), transform("MailServerNameByIdTransformer", "1"));
        assertEquals(NULL, transform("MailServerNameByIdTransformer", "2"));
        assertEquals(NULL, transform("MailServerNameByIdTransformer", (String) null));
        assertEquals(ImmutableList.of("Auditor for Confluence"), transform("PluginNameByKeyTransformer", "com.pelneto.confauditor"));
        // an unknown plugin is named by its key
        assertEquals(ImmutableList.of("no.such.plugin"), transform("PluginNameByKeyTransformer", "no.such.plugin"));
        assertEquals(ImmutableList.of("Jira"), transform("ApplicationLinkNameByKeyTransformer", "8835b6b9-5676-3de4-ad59-bbe987416662"));
        assertEquals(NULL, transform("ApplicationLinkNameByKeyTransformer", "8835b6b9-0000-0000-0000-bbe987416662"));
    }

    @Test
    public void confluenceLicenceThatNeverExpires() {
        // The licence object is the one the host serves, so changing its expiry here is seen by
        // the transformer and by later tests until it is restored.
        ProductLicense licence = ((LicenseService) ContainerManager.getComponent("licenseService")).retrieve();
        Date expiry = licence.getExpiryDate();
        licence.setExpiryDate(null);
        try {
            List<String> details = transform("ConfluenceLicenseDetailsTransformer");
            assertEquals("Example Organisation", details.get(0));
            // With no expiry date, the fifth value of the details is null, while the first still
            // gives the organisation.
            assertNull(details.get(4));
        } finally {
            licence.setExpiryDate(expiry);
        }
    }

    @Test
    public void pluginLookupsWithoutThePluginFindNothing() {
        Object osgi = ContainerManager.getComponent("osgiContainerManager");
        // With the OSGi container component removed, these lookups return NULL instead of failing.
        ContainerManager.setComponent("osgiContainerManager", null);
        try {
            assertEquals(NULL, transform("BlueprintNameByIdTransformer", "2d1d7c8e-1b8f-4c3e-9f52-6a2b0f7d9c11"));
            assertEquals(NULL, transform("GadgetFeedUrlByIdTransformer", "1"));
        } finally {
            ContainerManager.setComponent("osgiContainerManager", osgi);
        }
    }

    @Test
    public void primaryLinkLookupLeavesTheThreadsUser() {
        assertEquals(ImmutableList.of("Demo Project"), transform("PrimarySpaceApplicationLinkTransformer", "DS", "admin"));
        // The lookup runs for the given user "admin" but must leave no authenticated user on the
        // calling thread afterwards.
        assertNull(AuthenticatedUserThreadLocal.get());
    }

    @Test
    public void colourSchemeLookups() {
        List<String> space = transform("NewColorSchemeColorsBySpaceKeyTransformer", "DS");
        List<String> global = transform("NewColorSchemeColorsBySpaceKeyTransformer", (String) null);
        // Each colour scheme yields 13 values; the space's scheme differs from the global one that
        // a null key selects.
        assertEquals(13, space.size());
        assertEquals(13, global.size());
        assertNotNull(space.get(0));
        assertFalse(space.equals(global));
        assertEquals(13, transform("OldDarkColorSchemeColorsBySpaceKeyTransformer", "DS").size());
    }

    @Test
    public void backupRestoreEventShowsWhenTheTrailIsRead() throws Exception {
        // an empty file, as a failed write leaves it, holds no event
        Path backup = host.getDataDir().resolve("data/auditor/backup");
        // The empty file is written before the restore, so the tracker first has to cope with a
        // file holding nothing.
        Files.createDirectories(backup.getParent());
        Files.write(backup, new byte[0]);
        assertTrue(events(host, "?summaries=Backup+restored+from+local+file").isEmpty());

        // Restoring through the admin action records the restore in the backup file rather than in
        // the database.
        postForm(host, "/admin/restore-local-file.action", "sysadmin", "localFileName=site-backup.zip&buildIndex=true");
        // kept in the data directory, not in the database yet
        assertTrue(Files.exists(backup));
        EventCriteria restored = EventCriteria.builder().setSummaries(ImmutableList.of("Backup restored from local file")).build();
        // This database read must come before events(...) below, because reading the trail over
        // REST is what moves the restore event into the database.
        assertTrue(host.getBean(DataLayer.class).readEvents(restored).isEmpty());

        assertEquals("site-backup.zip", events(host, "?summaries=Backup+restored+from+local+file").get(0).get("object"));
        // After the REST read, the event is stored exactly once in the database.
        assertEquals(1, host.getBean(DataLayer.class).readEvents(restored).size());
    }

    @Test
    public void eventsOlderThanTheRetentionPeriodArePurgedOnSettingsChange() throws Exception {
        DataLayer dataLayer = host.getBean(DataLayer.class);
        // One event is 40 days old and one is 20 days old, so a 30-day retention period keeps only
        // the second.
        dataLayer.writeEvent(new Event("admin", "10.0.0.1", Instant.now().minus(Duration.ofDays(40)), "Retention", "Old event", null, ImmutableList.of()));
        dataLayer.writeEvent(new Event("admin", "10.0.0.1", Instant.now().minus(Duration.ofDays(20)), "Retention", "Recent event", null, ImmutableList.of()));

        // Saving settings with retentionPeriod=30 is what triggers the purge; no purge job is run
        // here.
        postForm(host, "/rest/auditor/1.0/settings", "sysadmin", "retentionPeriod=30&numberOfEventsPerPage=20"
                + "&isSystemAdminAccessOnly=false&writeToSyslog=false&syslogFacility=1&syslogLevel=6&writeToFile=false&filePath=");

        List<Event> left = dataLayer.readEvents(EventCriteria.builder().setCategories(ImmutableList.of("Retention")).build());
        assertEquals(1, left.size());
        assertEquals("Recent event", left.get(0).getSummary());
        // The event was written with a null object and reads back as null.
        assertNull(left.get(0).getObject());
    }
}
