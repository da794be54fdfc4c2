/*
 * Exposes the audit trail through an admin-only JAX-RS resource at /trail. GET forwards its query
 * filters to the shared executor. DELETE hands the executor the servlet request wrapped in
 * JavaxHttpRequestAdapter. Both turn the executor's framework-neutral ServiceResponse into a javax
 * Response through JavaxResponseAdapter. The resource holds nothing but the injected executor, so
 * all filtering, paging and deletion rules live in the executor.
 */
package com.pelneto.servlet.javax.rest;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.confluence.compat.api.service.accessmode.ReadOnlyAccessAllowed;
import com.pelneto.auditor.common.rest.AuditLogResourceExecutor;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/trail")
@AdminOnly
public class JavaxAuditLogRestResource {

    private final AuditLogResourceExecutor executor;

    public JavaxAuditLogRestResource(AuditLogResourceExecutor executor) {
        this.executor = executor;
    }

    /**
     * Page and the time bounds are boxed types, so a missing parameter reaches the executor as
     * null rather than as zero, and the executor decides what a missing filter means.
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
        return JavaxResponseAdapter.toJavax(
                executor.getTrail(page, query, fromTime, toTime, users, ips, categories, summaries, objects));
    }

    @DELETE
    @ReadOnlyAccessAllowed
    public Response delete(@Context HttpServletRequest request) {
        // The request is wrapped so the executor sees it only through GenericHttpRequest and stays
        // free of the javax servlet API.
        return JavaxResponseAdapter.toJavax(executor.delete(new JavaxHttpRequestAdapter(request)));
    }
}
