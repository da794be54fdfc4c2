package com.pelneto.auditor.common.rest;

import static javax.ws.rs.core.MediaType.APPLICATION_JSON;
import static javax.ws.rs.core.MediaType.APPLICATION_XML;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.confluence.compat.api.service.accessmode.ReadOnlyAccessAllowed;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.UserImpl;
import com.pelneto.auditor.common.settings.PersistentSettingsServiceImpl;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FileUtils;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.UserUtils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

import org.joda.time.Duration;

/**
 * Reads and updates the plugin settings. Updates are saved only when validation reports no errors.
 */
@Path("/settings")
@AdminOnly
public class SettingsRestResource {
    private final static FormattingLogger log = FormattingLogger.getLogger(SettingsRestResource.class);
    private final UserManager userManager;
    private final UserUtils userUtils;
    private final SettingsService settingsService;
    private final FileUtils fileUtils;

    public SettingsRestResource(UserManager userManager,
                                UserUtils userUtils,
                                SettingsService settingsService,
                                FileUtils fileUtils) {
        this.userManager = userManager;
        this.userUtils = userUtils;
        this.settingsService = settingsService;
        this.fileUtils = fileUtils;
    }

    @GET
    @Produces({APPLICATION_JSON, APPLICATION_XML})
    public Response getSettings() {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to view settings.", user);
            return Response.serverError().status(HttpServletResponse.SC_FORBIDDEN).build();
        }
        log.debug("Loaded settings %s", settings);
        return Response.ok(settings).build();
    }

    @POST
    @Produces({APPLICATION_JSON, APPLICATION_XML})
    @ReadOnlyAccessAllowed
    public Response setSettings(@FormParam("retentionPeriod") int retentionPeriod,
                                @FormParam("numberOfEventsPerPage") int numberOfEventsPerPage,
                                @FormParam("isSystemAdminAccessOnly") boolean isSystemAdminAccessOnly,
                                @FormParam("notifiedUsers") List<String> notifiedUsers,
                                @FormParam("writeToSyslog") boolean writeToSyslog,
                                @FormParam("syslogHost") String syslogHost,
                                @FormParam("syslogFacility") @Nullable Integer syslogFacility,
                                @FormParam("syslogLevel") @Nullable Integer syslogLevel,
                                @FormParam("writeToFile") boolean writeToFile,
                                @FormParam("filePath") String filePath) {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to edit settings.", user);
            return Response.serverError().status(HttpServletResponse.SC_FORBIDDEN).build();
        }

        log.debug("Set retention period to %d", retentionPeriod);
        // The retention period is given in whole days, so 30 becomes Duration.standardDays(30).
        settings.setRetentionPeriod(Duration.standardDays(retentionPeriod));
        settings.setNumberOfEventsPerPage(numberOfEventsPerPage);
        settings.setSystemAdminAccessOnly(isSystemAdminAccessOnly);
        // Usernames that resolve to no user profile are dropped without an error.
        settings.setNotifiedUsers(getUsers(notifiedUsers));
        settings.setWriteToSyslog(writeToSyslog);
        settings.setSyslogHost(syslogHost);
        // -1 marks an absent facility or level. For the level, validate() rejects -1.
        settings.setSyslogFacility(syslogFacility != null ? syslogFacility : -1);
        settings.setSyslogLevel(syslogLevel != null ? syslogLevel : -1);
        settings.setWriteToFile(writeToFile);
        settings.setFilePath(filePath);
        // The settings object is changed in memory before validation. Only setSettings persists
        // it.
        List<String> errors = validate(settings);
        if (errors.isEmpty()) {
            settingsService.setSettings(settings);
        }
        // The response is always 200. An empty list means the settings were saved; otherwise the
        // list holds the reasons they were not.
        return Response.ok(errors).build();
    }

    /**
     * Returns user-facing error messages. One of them contains an HTML link.
     */
    private List<String> validate(Settings settings) {
        List<String> errors = new ArrayList<String>();
        // initFile runs only when file output is enabled, and it runs during validation, before
        // anything is saved.
        if (settings.isWriteToFile() && !fileUtils.initFile(settings.getFilePath())) {
            errors.add("Invalid log file path.");
        }
        int syslogLevel = settings.getSyslogLevel();
        // A missing level, or a level that is a key of OLD_TO_NEW_SEVERITY_MAP, counts as a
        // submission from an outdated form. The facility is not checked here.
        if (syslogLevel == -1 || PersistentSettingsServiceImpl.OLD_TO_NEW_SEVERITY_MAP.keySet().contains(syslogLevel)) {
            errors.add("Severity and facility lists were updated after the latest plugin version installation. Please <a href=\"javascript:window.location.reload(true)\">reload the page</a> and try again.");
        }
        return errors;
    }

    /**
     * Turns usernames into User values built from the current user profiles.
     */
    private List<User> getUsers(List<String> usernames) {
        List<User> users = new ArrayList<User>();
        for (String username : usernames) {
            UserProfile user = userManager.getUserProfile(username);
            if (user != null) {
                users.add(new UserImpl(user.getUsername(), user.getFullName(), user.getEmail()));
            }
        }
        return users;
    }
}
