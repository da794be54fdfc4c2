/*
 * Builds a RequestProcessorImpl around a writer that collects events into a list and transformers
 * the tests can steer, then calls preprocess before the action and postprocess after it with a
 * ResponseData. Values put into CurrentValueTransformer between the two calls play the host state
 * before and after; the transaction template calls back at once and Runnable::run runs handed-off
 * work on the test thread, so each assertion sees the writes of the call just returned.
 */
package com.pelneto.auditor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.atlassian.sal.api.transaction.TransactionCallback;
import com.atlassian.sal.api.transaction.TransactionTemplate;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.util.Option;
import com.pelneto.auditor.common.database.FakeDataLayerImpl;
import com.pelneto.auditor.common.logwriters.AuditLogWriter;
import com.pelneto.auditor.common.testing.FakePluginLicenseManager;
import com.pelneto.auditor.common.transformers.IdentityTransformer;
import com.pelneto.auditor.common.transformers.Transformer;
import com.pelneto.auditor.common.util.LicenseChecker;
import com.pelneto.auditor.configuration.ConfigurationServiceImpl;
import com.pelneto.auditor.confluence.ConfluenceAppService;
import com.pelneto.auditor.confluence.ConfluenceBackupRestoringEventTracker;
import com.pelneto.auditor.confluence.conditions.ConfluenceConditionManager;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.ListMultimap;

import java.io.File;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Event matching and building by RequestProcessorImpl on the small configuration in
 * test-configuration.pb.txt, behind the code's own fake license.
 */
public class RequestProcessorImplTest {
    /**
     * Stands for a host setting that a Confluence action changes between the before and after reads.
     */
    public static class CurrentValueTransformer implements Transformer {
        /**
         * Shared by every instance and every test, keyed by the transformer's first argument;
         * setUp clears it so values do not carry between tests.
         */
        static final Map<String, String> VALUES = new HashMap<>();

        @Override
        public List<String> transform(List<String> args) {
            // Always yields one value, the empty string when the key was never set; an empty
            // argument list throws.
            return ImmutableList.of(VALUES.getOrDefault(args.get(0), ""));
        }
    }

    @Rule
    public TemporaryFolder dataDirectory = new TemporaryFolder();

    /**
     * Events handed to the writer, in write order; the writer's clear() empties it as well.
     */
    private final List<Event> written = new ArrayList<>();
    /**
     * Kept so a test can read the restore event the tracker holds.
     */
    private ConfluenceBackupRestoringEventTracker tracker;

    @Before
    public void setUp() {
        CurrentValueTransformer.VALUES.clear();
        written.clear();
    }

    /**
     * Builds a fresh processor per call; tests that need a given license state pass their own
     * manager.
     */
    private RequestProcessorImpl processor(PluginLicenseManager licenseManager) {
        // Uses the temporary folder as data directory and points the configuration lookup at the
        // test configuration file.
        ConfluenceAppService hostAppService = new ConfluenceAppService(() -> dataDirectory.getRoot()) {
            @Override
            public String getConfigPath() {
                return "/test-configuration.pb.txt";
            }
        };
        AuditLogWriter writer = new AuditLogWriter() {
            @Override
            public void initialize() {
            }

            @Override
            public void write(Event event) {
                written.add(event);
            }

            @Override
            public void clear() {
                written.clear();
            }
        };
        // The processor resolves transformer names through getByName on this manager, so the test
        // configuration reaches CurrentValueTransformer by name.
        GenericObjectManager<Transformer> transformers = new GenericObjectManager<>(new IdentityTransformer(), new CurrentValueTransformer());
        // Calls the callback directly, with no transaction around it.
        TransactionTemplate transactionTemplate = new TransactionTemplate() {
            @Override
            public <T> T execute(TransactionCallback<T> action) {
                return action.doInTransaction();
            }
        };
        // Shares the writer with the processor; restore events go to the tracker instead, as
        // backupRestoreEventIsKeptByTheTracker checks.
        tracker = new ConfluenceBackupRestoringEventTracker(hostAppService, new FakeDataLayerImpl(), writer);
        // Runnable::run runs any task the processor hands off on the calling thread.
        return new RequestProcessorImpl(new ConfigurationServiceImpl(hostAppService), writer, transformers::getByName,
                licenseManager, new LicenseChecker(hostAppService), tracker, Runnable::run, transactionTemplate,
                new ConfluenceConditionManager());
    }

    /**
     * FakePluginLicenseManager gives a processor that audits; nothingIsAuditedWithoutLicense
     * passes Option::none instead.
     */
    private RequestProcessorImpl processor() {
        return processor(new FakePluginLicenseManager());
    }

    /**
     * A request by user admin from a fixed address, stamped now, with no headers; this shorter
     * constructor is used for the web action URLs.
     */
    private static RequestData web(String method, String url, ListMultimap<String, String> parameters) {
        return new RequestData(new UserImpl("admin"), "10.1.2.3", Instant.now(), method, url, parameters,
                LinkedListMultimap.create());
    }

    /**
     * Takes name, value pairs in order; an odd count throws on the missing value, and a repeated
     * name keeps every value in order.
     */
    private static ListMultimap<String, String> params(String... nameValues) {
        ListMultimap<String, String> result = LinkedListMultimap.create();
        for (int i = 0; i < nameValues.length; i += 2) {
            result.put(nameValues[i], nameValues[i + 1]);
        }
        return result;
    }

    @Test
    public void webActionIsWrittenWithBeforeAndAfterValues() {
        RequestProcessorImpl processor = processor();
        // Preprocess reads this as the before value; the put after it becomes the after value that
        // postprocess reads.
        CurrentValueTransformer.VALUES.put("siteTitle", "Old title");
        RequestData request = web("POST", "/admin/doeditgeneralconfig.action", params("title", "New title"));

        EventTemplate template = processor.preprocess(request);
        assertNotNull(template);
        CurrentValueTransformer.VALUES.put("siteTitle", "New title");
        processor.postprocess(template, request, new ResponseData(200, false));

        assertEquals(1, written.size());
        Event event = written.get(0);
        assertEquals("admin", event.getAuthor());
        assertEquals("10.1.2.3", event.getIpAddress());
        assertEquals("Global settings", event.getCategory());
        assertEquals("Site title changed", event.getSummary());
        assertEquals("Confluence", event.getObject());
        // The site title detail compares the two reads and has true as its last argument; the
        // requested title comes from the title parameter, so it has a null before value and false.
        assertEquals(ImmutableList.of(
                new EventDetail("Site title", "Old title", "New title", true),
                new EventDetail("Requested title", null, "New title", false)), event.getDetails());
    }

    @Test
    public void eventsAreMatchedByUrlMethodAndParameters() {
        RequestProcessorImpl processor = processor();
        // the method must be listed, and doubled slashes in a web URL still match
        assertNull(processor.getEvent(web("GET", "/admin/doeditgeneralconfig.action", params())));
        assertEquals("Site title changed", processor.getEvent(web("POST", "//admin//doeditgeneralconfig.action", params())).getSummary());
        // INCLUDE needs a matching parameter, EXCLUDE needs its absence
        assertEquals("Space removed", processor.getEvent(web("POST", "/spaces/doremovespace.action", params("key", "DS"))).getSummary());
        // An empty value does not count as the parameter being present, so no event matches.
        assertNull(processor.getEvent(web("POST", "/spaces/doremovespace.action", params("key", ""))));
        // A cancel parameter alongside the key rules the event out.
        assertNull(processor.getEvent(web("POST", "/spaces/doremovespace.action", params("key", "DS", "cancel", "Cancel"))));
        // HEADER rules are checked against the headers only
        RequestData json = new RequestData(new UserImpl("admin"), "10.1.2.3", Instant.now(), "POST", "/rest/api/content/DS",
                params(), ImmutableListMultimap.of("Content-Type", "application/json; charset=UTF-8"),
                null, null, RequestType.REST);
        // A charset after the media type still matches the header rule.
        assertEquals("Page created", processor.getEvent(json).getSummary());
        RequestData noHeader = new RequestData(new UserImpl("admin"), "10.1.2.3", Instant.now(), "POST", "/rest/api/content/DS",
                params(), LinkedListMultimap.create(), null, null, RequestType.REST);
        // Same URL and method without the Content-Type header gives no event.
        assertNull(processor.getEvent(noHeader));
    }

    @Test
    public void restEventReadsJsonBodyAndUrlGroups() {
        RequestProcessorImpl processor = processor();
        // The full constructor takes a JSON body and RequestType.REST.
        RequestData request = new RequestData(new UserImpl("admin"), "10.1.2.3", Instant.now(), "POST", "/rest/api/content/DS",
                params(), ImmutableListMultimap.of("Content-Type", "application/json"),
                new com.pelneto.auditor.common.util.JsonProxy("{\"title\":\"Hello\"}"), null, RequestType.REST);

        processor.postprocess(processor.preprocess(request), request, new ResponseData(201, false));

        assertEquals(1, written.size());
        // The object name comes from the title field of the JSON body.
        assertEquals("Hello", written.get(0).getObject());
        // DS is taken from the URL path and recorded as the Space detail, with no after value.
        assertEquals(ImmutableList.of(new EventDetail("Space", "DS", null, false)), written.get(0).getDetails());
    }

    @Test
    public void failedRequestsWriteOnlyChangedLogIfChangedEvents() {
        RequestProcessorImpl processor = processor();
        RequestData removal = web("POST", "/spaces/doremovespace.action", params("key", "DS"));
        // A 500 status means failure, and the removal event is not written.
        processor.postprocess(processor.preprocess(removal), removal, new ResponseData(500, false));
        assertTrue(written.isEmpty());

        // an error pattern in the output counts as a failure too
        RequestData unchanged = web("POST", "/admin/doeditgeneralconfig.action", params());
        // Nothing changed between the two reads, so the failed request writes nothing.
        processor.postprocess(processor.preprocess(unchanged), unchanged, new ResponseData(200, true));
        assertTrue(written.isEmpty());

        RequestData changed = web("POST", "/admin/doeditgeneralconfig.action", params());
        EventTemplate template = processor.preprocess(changed);
        CurrentValueTransformer.VALUES.put("siteTitle", "Changed anyway");
        // Status 400 is a failure, yet the site title value changed since preprocess, so the event
        // is still written.
        processor.postprocess(template, changed, new ResponseData(400, false));
        assertEquals(1, written.size());
        assertEquals("Site title changed", written.get(0).getSummary());
    }

    @Test
    public void authorArgumentIsTheRequestAuthor() {
        RequestProcessorImpl processor = processor();
        // a parameter of the argument's name does not stand in for the author
        RequestData request = web("POST", "/spaces/docreatepersonalspace.action", params("username", "someone"));
        processor.postprocess(processor.preprocess(request), request, new ResponseData(200, false));
        RequestData anonymous = new RequestData(null, "10.1.2.3", Instant.now(), "POST", "/spaces/docreatepersonalspace.action",
                params(), LinkedListMultimap.create());
        processor.postprocess(processor.preprocess(anonymous), anonymous, new ResponseData(200, false));

        assertEquals("admin", written.get(0).getObject());
        // A request with no user gets the object unknown.
        assertEquals("unknown", written.get(1).getObject());
    }

    @Test
    public void beforePhaseEventIsWrittenAtPreprocessing() {
        RequestProcessorImpl processor = processor();
        // This event is written during preprocess, which then returns no template for postprocess.
        assertNull(processor.preprocess(web("GET", "/spaces/exportspace.action", params("key", "DS"))));
        assertEquals(1, written.size());
        assertEquals("DS", written.get(0).getObject());
    }

    @Test
    public void namedConditionDropsEventsWithoutChanges() {
        RequestProcessorImpl processor = processor();
        // Before and after are both light, so the condition drops the event.
        CurrentValueTransformer.VALUES.put("theme", "light");
        RequestData request = web("POST", "/admin/theme.action", params("theme", "light"));
        processor.postprocess(processor.preprocess(request), request, new ResponseData(200, false));
        assertTrue(written.isEmpty());

        // Same request again, this time with a change between the phases.
        EventTemplate template = processor.preprocess(request);
        CurrentValueTransformer.VALUES.put("theme", "dark");
        processor.postprocess(template, request, new ResponseData(200, false));
        assertEquals(1, written.size());
        assertEquals(new EventDetail("Theme", "light", "dark", true), written.get(0).getDetails().get(0));
    }

    @Test
    public void nothingIsAuditedWithoutLicense() {
        // Option::none as the license manager reports no license, so preprocess returns null and
        // writes nothing, even for an event written at preprocessing.
        RequestProcessorImpl processor = processor(Option::none);
        assertNull(processor.preprocess(web("GET", "/spaces/exportspace.action", params("key", "DS"))));
        assertNull(processor.preprocess(web("POST", "/admin/doeditgeneralconfig.action", params())));
        assertTrue(written.isEmpty());
    }

    @Test
    public void backupRestoreEventIsKeptByTheTracker() {
        RequestProcessorImpl processor = processor();
        RequestData restore = web("POST", "/admin/restore-local-file.action", params("file", "backup.zip"));
        processor.postprocess(processor.preprocess(restore), restore, new ResponseData(200, false));

        // The restore event is not written to the log; the tracker keeps it and a backup entry
        // appears under the data directory.
        assertTrue(written.isEmpty());
        assertTrue(new File(dataDirectory.getRoot(), "data/auditor/backup").exists());
        assertEquals("backup.zip", tracker.restoreEvent().getObject());
    }
}
