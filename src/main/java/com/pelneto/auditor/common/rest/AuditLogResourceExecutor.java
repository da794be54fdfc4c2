/*
 * Serves the stored audit trail to admin-only REST resources: getTrail returns one page of
 * filtered events, and delete removes all of them. Both methods start with the same check, which
 * resolves the current user and the settings and returns FORBIDDEN unless the user is logged in,
 * is an admin and, when the settings ask for system admins only, is also a system admin. Settings
 * are read once per call, so one snapshot drives both the check and the page size.
 */
package com.pelneto.auditor.common.rest;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.sal.api.user.UserManager;
import com.pelneto.auditor.common.BackupRestoringEventTracker;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.PagedEvents;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.logwriters.AuditLogWriter;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.IpExtractor;
import com.pelneto.auditor.common.util.UserUtils;
import com.google.common.collect.ImmutableList;

import java.time.Instant;
import java.util.List;

/**
 * Reads and deletes the stored audit trail for the platforms' admin-only REST resources. Each
 * method repeats the access check below on top of the class annotation.
 */
@AdminOnly
public class AuditLogResourceExecutor {
    private static final FormattingLogger log = FormattingLogger.getLogger(AuditLogResourceExecutor.class);
    private final DataLayer dataLayer;
    private final AuditLogWriter logWriter;
    private final UserManager userManager;
    private final UserUtils userUtils;
    private final SettingsService settingsService;
    private final BackupRestoringEventTracker backupRestoringEventTracker;
    private final IpExtractor ipExtractor;

    public AuditLogResourceExecutor(
            DataLayer dataLayer,
            AuditLogWriter logWriter,
            UserManager userManager,
            UserUtils userUtils,
            SettingsService settingsService,
            BackupRestoringEventTracker backupRestoringEventTracker,
            IpExtractor ipExtractor) {

        this.dataLayer = dataLayer;
        this.logWriter = logWriter;
        this.userManager = userManager;
        this.userUtils = userUtils;
        this.settingsService = settingsService;
        this.backupRestoringEventTracker = backupRestoringEventTracker;
        this.ipExtractor = ipExtractor;
    }

    public ServiceResponse getTrail(Integer page,
                                    String query,
                                    Long fromTime,
                                    Long toTime,
                                    List<String> users,
                                    List<String> ips,
                                    List<String> categories,
                                    List<String> summaries,
                                    List<String> objects) {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        // A missing user gives a null username and is refused before any UserManager call; an
        // admin who is not a system admin passes only while isSystemAdminAccessOnly is false.
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to view audit trail.", user);
            return ServiceResponse.status(ServiceResponse.FORBIDDEN);
        }
        // Runs only for authorized callers and before the read, so whatever it does is done before
        // readPagedEvents queries the data layer.
        backupRestoringEventTracker.check();
        // A null page means the first page; any other value, 0 or a negative one included, reaches
        // readPagedEvents as given.
        int pageNumber = (page == null) ? 1 : page;
        int resultsPerPage = settings.getNumberOfEventsPerPage();
        log.debug("Showing %d results on page %d", resultsPerPage, pageNumber);
        // Every filter argument goes into the criteria unchanged, so EventCriteria.create decides
        // what null times and null lists mean.
        EventCriteria criteria = EventCriteria.create(query, fromTime, toTime, users, ips, categories, summaries, objects);
        PagedEvents events = dataLayer.readPagedEvents(criteria, pageNumber, resultsPerPage);
        return ServiceResponse.ok(events);
    }

    public ServiceResponse delete(GenericHttpRequest request) {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to delete audit trail.", user);
            return ServiceResponse.status(ServiceResponse.FORBIDDEN);
        }
        log.info("Deleting all stored log entities");
        // The record names the acting user and the request IP, uses "Auditor" as both category and
        // object, and carries no details.
        Event event = new Event(username,
                ipExtractor.extractIpAddress(request),
                Instant.now(),
                "Auditor",
                "Audit log deleted",
                "Auditor",
                ImmutableList.of());
        // Order matters here: the tracker is cleaned and all events are removed first, and only
        // then is the deletion record written, so the EventCriteria.ALL delete cannot remove it.
        backupRestoringEventTracker.clean();
        dataLayer.deleteEvents(EventCriteria.ALL);
        logWriter.write(event);
        // A successful delete answers OK with a null body.
        return ServiceResponse.ok(null);
    }
}
