/*
 * Reports and clears upgrade status through an admin-only JAX-RS resource at /upgrade. Both
 * methods ask the shared executor for an optional ServiceResponse. A present response is converted
 * with JavaxResponseAdapter, and an empty one is answered with a bare 500 response.
 */
package com.pelneto.servlet.javax.rest;

import com.atlassian.annotations.security.AdminOnly;
import com.pelneto.auditor.common.rest.ServiceResponse;
import com.pelneto.auditor.common.rest.UpgradeServiceExecutor;

import java.util.Optional;

import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/upgrade")
@AdminOnly
public class JavaxUpgradeService {

    private final UpgradeServiceExecutor executor;

    public JavaxUpgradeService(UpgradeServiceExecutor executor) {
        this.executor = executor;
    }

    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response currentStatus() {
        Optional<ServiceResponse> response = executor.currentStatus();
        // An empty result has no status or body to copy, so a plain server error with no entity is
        // returned.
        if (!response.isPresent()) {
            return Response.serverError().build();
        }
        return JavaxResponseAdapter.toJavax(response.get());
    }

    @DELETE
    @Produces(MediaType.APPLICATION_JSON)
    public Response removeErrors() {
        Optional<ServiceResponse> response = executor.removeErrors();
        // Same empty-to-500 handling as currentStatus.
        if (!response.isPresent()) {
            return Response.serverError().build();
        }
        return JavaxResponseAdapter.toJavax(response.get());
    }
}
