/*
 * Reads and updates the audit log settings through an admin-only JAX-RS resource at /settings.
 * Both operations are delegated to the shared settings executor, and each ServiceResponse is
 * converted with JavaxResponseAdapter. No settings are held here; the executor decides what is
 * returned and what is stored.
 */
package com.pelneto.servlet.javax.rest;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.confluence.compat.api.service.accessmode.ReadOnlyAccessAllowed;
import com.pelneto.auditor.common.rest.SettingsRestResourceExecutor;

import java.util.List;

import javax.annotation.Nullable;
import javax.ws.rs.FormParam;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

/**
 * REST API handler for getting and setting Audit Log settings.
 */
@Path("/settings")
@AdminOnly
public class JavaxSettingsRestResource {

    private final SettingsRestResourceExecutor executor;

    public JavaxSettingsRestResource(SettingsRestResourceExecutor executor) {
        this.executor = executor;
    }

    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response getSettings() {
        return JavaxResponseAdapter.toJavax(executor.getSettings());
    }

    /**
     * Form fields bound to primitive int and boolean parameters become 0 or false when absent, so
     * a missing retentionPeriod can't be told apart from an explicit 0. A missing checkbox reads
     * as false. syslogFacility and syslogLevel are boxed and may arrive as null. A non-numeric
     * value in a numeric field is rejected by JAX-RS before the method runs.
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
        // Arguments are passed by position, and several neighbours share a type (two ints, then
        // booleans and strings), so reordering either list compiles but silently swaps settings.
        return JavaxResponseAdapter.toJavax(
                executor.setSettings(retentionPeriod, numberOfEventsPerPage, isSystemAdminAccessOnly,
                        notifiedUsers, writeToSyslog, syslogHost, syslogFacility, syslogLevel, writeToFile, filePath));
    }
}
