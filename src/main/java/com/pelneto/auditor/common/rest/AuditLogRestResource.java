package com.pelneto.auditor.common.rest;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;
import static javax.ws.rs.core.MediaType.APPLICATION_XML;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.confluence.compat.api.service.accessmode.ReadOnlyAccessAllowed;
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
import com.pelneto.auditor.common.util.RequestUtils;
import com.pelneto.auditor.common.util.UserUtils;
import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.Response;

import org.joda.time.DateTime;

/**
 * Admin-only REST endpoints for reading and deleting the stored audit trail. Each method repeats
 * the access check below on top of the class annotation.
 */
@Path("/trail")
@AdminOnly
public class AuditLogRestResource {
    private static final FormattingLogger log = FormattingLogger.getLogger(AuditLogRestResource.class);
    private final DataLayer dataLayer;
    private final AuditLogWriter logWriter;
    private final UserManager userManager;
    private final UserUtils userUtils;
    private final SettingsService settingsService;
    private final BackupRestoringEventTracker backupRestoringEventTracker;

    public AuditLogRestResource(
            DataLayer dataLayer,
            AuditLogWriter logWriter,
            UserManager userManager,
            UserUtils userUtils,
            SettingsService settingsService,
            BackupRestoringEventTracker backupRestoringEventTracker) {

        this.dataLayer = dataLayer;
        this.logWriter = logWriter;
        this.userManager = userManager;
        this.userUtils = userUtils;
        this.settingsService = settingsService;
        this.backupRestoringEventTracker = backupRestoringEventTracker;
    }

    @GET
    @Produces({APPLICATION_JSON, APPLICATION_XML})
    public Response getTrail(@QueryParam("page") Integer page,
                             @QueryParam("query") String query,
                             @QueryParam("fromTime") Long fromTime,
                             @QueryParam("toTime") Long toTime,
                             @QueryParam("users") List<String> users,
                             @QueryParam("ips") List<String> ips,
                             @QueryParam("categories") List<String> categories,
                             @QueryParam("summaries") List<String> summaries,
                             @QueryParam("objects") List<String> objects) {
        // Access is refused when there is no current user or the user is not an admin. When the
        // settings restrict access to system admins, a user who is not a system admin is refused
        // as well.
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to view audit trail.", user);
            // status() overrides the 500 that serverError() starts with, so the caller gets 403.
            return Response.serverError().status(HttpServletResponse.SC_FORBIDDEN).build();
        }
        backupRestoringEventTracker.check();
        // A missing page means the first page. Any other value, including zero or a negative
        // number, goes to readPagedEvents unchanged.
        int pageNumber = (page == null) ? 1 : page;
        // Page size comes from the stored settings, not from the request.
        int resultsPerPage = settings.getNumberOfEventsPerPage();
        log.debug("Showing %d results on page %d", resultsPerPage, pageNumber);
        EventCriteria criteria = EventCriteria.create(query, fromTime, toTime, users, ips, categories, summaries, objects);
        PagedEvents events = dataLayer.readPagedEvents(criteria, pageNumber, resultsPerPage);
        return Response.ok(events).build();
    }

    @DELETE
    @ReadOnlyAccessAllowed
    public Response delete(@Context HttpServletRequest request) {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to delete audit trail.", user);
            return Response.serverError().status(HttpServletResponse.SC_FORBIDDEN).build();
        }
        log.info("Deleting all stored log entities");
        // The deletion event is built and timestamped before anything is removed. It records who
        // cleared the log and from which IP.
        Event event = new Event(username,
                RequestUtils.extractIpAddress(request),
                DateTime.now(),
                "Auditor",
                "Audit log deleted",
                "Auditor",
                ImmutableList.of());
        // The tracker is cleared before the events so that both are emptied by the same request.
        backupRestoringEventTracker.clean();
        dataLayer.deleteEvents(EventCriteria.ALL);
        // This is written last, after every stored event is gone. Because of that,
        // deleteEvents(EventCriteria.ALL) cannot remove this record, even if the writer stores
        // events in the same place.
        logWriter.write(event);
        return Response.ok().build();
    }
}
