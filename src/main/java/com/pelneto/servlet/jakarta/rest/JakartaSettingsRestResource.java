package com.pelneto.servlet.jakarta.rest;

import static com.pelneto.servlet.jakarta.rest.JakartaResponseAdapter.toJakarta;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.confluence.compat.api.service.accessmode.ReadOnlyAccessAllowed;
import com.pelneto.auditor.common.rest.SettingsRestResourceExecutor;

import jakarta.ws.rs.FormParam;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.List;

import javax.annotation.Nullable;

/**
 * REST endpoint for the audit settings, providing a way to retrieve or modify the settings for the plugin.
 * <br/>
 * Query parameters and payload:
 * <ul>
 *     <li>retentionPeriod - Number of days for the retention period policy.</li>
 *     <li>numberOfEventsPerPage - Number of events per page. 0 ot less means that all events are visible on one page</li>
 *     <li>isSystemAdminAccessOnly - Flag showing whether the trail can be accessed only by system admins or can be accessed also by global admins.</li>
 *     <li>notifiedUsers - Users that will be notified in case of failed event logging.</li>
 *     <li>writeToSyslog - Flag showing whether the events will be logged in syslog.</li>
 *     <li>syslogHost - host to which logs will be send.</li>
 *     <li>syslogFacility - syslog facility {@link FacilityType}.</li>
 *     <li>syslogLevel - syslog severity {@link SeverityType}.</li>
 *     <li>writeToFile - Flag showing whether the events will be logged in a file.</li>
 *     <li>filePath - File path where the logs will be written if logging to file is allowed.</li>
 * </ul>
 */
@Path("/settings")
@AdminOnly
public class JakartaSettingsRestResource {

    private final SettingsRestResourceExecutor executor;

    public JakartaSettingsRestResource(SettingsRestResourceExecutor executor) {
        this.executor = executor;
    }

    /**
     * Retrieves the plugin settings.
     *
     * @return the settings.
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response getSettings() {
        return toJakarta(executor.getSettings());
    }

    /**
     * Updates the plugin settings.
     *
     * @param retentionPeriod Number of days for the retention period policy.
     * @param numberOfEventsPerPage Number of events per page. 0 ot less means that all events are visible on one page.
     * @param isSystemAdminAccessOnly Flag showing whether the trail can be accessed only by system admins or can be accessed also by global admins.
     * @param notifiedUsers Users that will be notified in case of failed event logging.
     * @param writeToSyslog Flag showing whether the events will be logged in syslog.
     * @param syslogHost host to which logs will be send.
     * @param syslogFacility syslog facility {@link FacilityType}.
     * @param syslogLevel syslog severity {@link SeverityType}.
     * @param writeToFile Flag showing whether the events will be logged in a file.
     * @param filePath File path where the logs will be written if logging to file is allowed.
     *
     * @return the updated settings.
     */
    @POST
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    @ReadOnlyAccessAllowed
    public Response setSettings(@FormParam("retentionPeriod") int retentionPeriod,
        @FormParam("numberOfEventsPerPage") int numberOfEventsPerPage,
        @FormParam("isSystemAdminAccessOnly") boolean isSystemAdminAccessOnly,
        @FormParam("notifiedUsers") List<String> notifiedUsers,
        @FormParam("writeToSyslog") boolean writeToSyslog,
        @FormParam("syslogHost") String syslogHost,
        @Nullable @FormParam("syslogFacility") Integer syslogFacility,
        @Nullable @FormParam("syslogLevel") Integer syslogLevel,
        @FormParam("writeToFile") boolean writeToFile,
        @FormParam("filePath") String filePath) {
        return toJakarta(executor.setSettings(retentionPeriod, numberOfEventsPerPage, isSystemAdminAccessOnly,
            notifiedUsers, writeToSyslog, syslogHost, syslogFacility, syslogLevel, writeToFile, filePath));
    }
}
