/*
 * Reads and updates the auditor settings for admin-only REST resources. Both methods share the
 * access check used elsewhere: the caller must be logged in and an admin, and also a system admin
 * when the current settings demand it. setSettings copies every argument onto the loaded Settings,
 * checks the result with validate, and saves through SettingsService only when validate returns no
 * messages; the response is OK either way and carries the message list, so an empty list means the
 * settings were saved.
 */
package com.pelneto.auditor.common.rest;


import com.atlassian.annotations.security.AdminOnly;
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
import java.time.Duration;

@AdminOnly
public class SettingsRestResourceExecutor {
    private final static FormattingLogger log = FormattingLogger.getLogger(SettingsRestResourceExecutor.class);
    private final UserManager userManager;
    private final UserUtils userUtils;
    private final SettingsService settingsService;
    private final FileUtils fileUtils;

    public SettingsRestResourceExecutor(UserManager userManager,
                                UserUtils userUtils,
                                SettingsService settingsService,
                                FileUtils fileUtils) {
        this.userManager = userManager;
        this.userUtils = userUtils;
        this.settingsService = settingsService;
        this.fileUtils = fileUtils;
    }

    public ServiceResponse getSettings() {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to view settings.", user);
            return ServiceResponse.status(ServiceResponse.FORBIDDEN);
        }
        log.debug("Loaded settings %s", settings);
        return ServiceResponse.ok(settings);
    }

    public ServiceResponse setSettings(int retentionPeriod,
                                       int numberOfEventsPerPage,
                                       boolean isSystemAdminAccessOnly,
                                       List<String> notifiedUsers,
                                       boolean writeToSyslog,
                                       String syslogHost,
                                       @Nullable Integer syslogFacility,
                                       @Nullable Integer syslogLevel,
                                       boolean writeToFile,
                                       String filePath) {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        // The check uses the stored settings before this request's values are applied, so
        // switching system-admin-only access on or off first affects the next call.
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to edit settings.", user);
            return ServiceResponse.status(ServiceResponse.FORBIDDEN);
        }

        log.debug("Set retention period to %d", retentionPeriod);
        // The retention period is given in whole days, so 30 becomes Duration.ofDays(30).
        settings.setRetentionPeriod(Duration.ofDays(retentionPeriod));
        settings.setNumberOfEventsPerPage(numberOfEventsPerPage);
        settings.setSystemAdminAccessOnly(isSystemAdminAccessOnly);
        // getUsers drops usernames that have no profile, so the saved list can be shorter than the
        // one sent.
        settings.setNotifiedUsers(getUsers(notifiedUsers));
        settings.setWriteToSyslog(writeToSyslog);
        settings.setSyslogHost(syslogHost);
        // A missing facility or level is stored as -1; for the level, validate treats -1 as an
        // error, so a request without a level is not saved.
        settings.setSyslogFacility(syslogFacility != null ? syslogFacility : -1);
        settings.setSyslogLevel(syslogLevel != null ? syslogLevel : -1);
        settings.setWriteToFile(writeToFile);
        settings.setFilePath(filePath);
        // The loaded Settings object already holds the new values at this point, whatever validate
        // finds.
        List<String> errors = validate(settings);
        if (errors.isEmpty()) {
            settingsService.setSettings(settings);
        }
        return ServiceResponse.ok(errors);
    }

    /**
     * Collects messages for the user; both checks always run, so one request can get two messages.
     */
    private List<String> validate(Settings settings) {
        List<String> errors = new ArrayList<String>();
        // The file path is checked only when writing to a file is on, and the boolean result of
        // initFile alone decides the error.
        if (settings.isWriteToFile() && !fileUtils.initFile(settings.getFilePath())) {
            errors.add("Invalid log file path.");
        }
        int syslogLevel = settings.getSyslogLevel();
        // A level of -1, or one that is a key of OLD_TO_NEW_SEVERITY_MAP, adds the reload message,
        // which carries an HTML link.
        if (syslogLevel == -1 || PersistentSettingsServiceImpl.OLD_TO_NEW_SEVERITY_MAP.keySet().contains(syslogLevel)) {
            errors.add("Severity and facility lists were updated after the latest plugin version installation. Please <a href=\"javascript:window.location.reload(true)\">reload the page</a> and try again.");
        }
        return errors;
    }

    /**
     * Looks up each username through UserManager and copies its username, full name and email into
     * a UserImpl; the output keeps the input order, and a name given twice yields two entries.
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
