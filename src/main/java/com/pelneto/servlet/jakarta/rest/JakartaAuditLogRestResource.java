package com.pelneto.servlet.jakarta.rest;

import static com.pelneto.servlet.jakarta.rest.JakartaResponseAdapter.toJakarta;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.confluence.compat.api.service.accessmode.ReadOnlyAccessAllowed;
import com.pelneto.auditor.common.rest.AuditLogResourceExecutor;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.List;

/**
 * REST endpoint for the audit log (trail), providing a way to retrieve (list) audit log events with applied filtering
 * or delete the logged events.
 * <br/>
 * Query parameters and payload:
 * <ul>
 *     <li>page - page number.</li>
 *     <li>query - a general query for filtering the audit log.</li>
 *     <li>fromTime - the search criteria Time -from- for filtering the audit log. Must be in a Long format representing epoch time.</li>
 *     <li>toTime - the search criteria Time -to- for filtering the audit log. Must be in a Long format representing epoch time.</li>
 *     <li>users - list of user display names, used for filtering the audit log.</li>
 *     <li>ips - list of remote user addresses, used for filtering the audit log.</li>
 *     <li>categories - list of Audit Categories, used for filtering the audit log.</li>
 *     <li>summaries - list of Audit Summaries, used for filtering the audit log.</li>
 *     <li>objects - list of Audit Affected Objects, used for filtering the audit log.</li>
 * </ul>
 */
@Path("/trail")
@AdminOnly
public class JakartaAuditLogRestResource {

    private final AuditLogResourceExecutor executor;

    public JakartaAuditLogRestResource(AuditLogResourceExecutor executor) {
        this.executor = executor;
    }

    /**
     * Supports the retrieval of the audit log.
     *
     * @param page the page number.
     * @param query the general query.
     * @param fromTime the from time parameter.
     * @param toTime the to time parameter.
     * @param users list of user display names.
     * @param ips list of remote user addresses.
     * @param categories list of audit log categories.
     * @param summaries list of audit log summaries.
     * @param objects list of audit log affected objects.
     *
     * @return a list of audit log data.
     */
    @GET
    @Produces({MediaType.APPLICATION_JSON, MediaType.APPLICATION_XML})
    public Response getTrail(@QueryParam("page") Integer page,
        @QueryParam("query") String query,
        @QueryParam("fromTime") Long fromTime,
        @QueryParam("toTime") Long toTime,
        @QueryParam("users") List<String> users,
        @QueryParam("ips") List<String> ips,
        @QueryParam("categories") List<String> categories,
        @QueryParam("summaries") List<String> summaries,
        @QueryParam("objects") List<String> objects) {
        return toJakarta(executor.getTrail(page, query, fromTime, toTime, users, ips, categories, summaries, objects));
    }

    /**
     * Delete the audit log.
     *
     * @param req the {@link HttpServletRequest}.
     *
     * @return the delete response.
     */
    @DELETE
    @ReadOnlyAccessAllowed
    public Response delete(@Context HttpServletRequest req) {
        return toJakarta(executor.delete(new JakartaHttpRequestAdapter(req)));
    }
}
