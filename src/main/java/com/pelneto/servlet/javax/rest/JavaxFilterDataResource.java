/*
 * Serves admin-only lookup data for the audit trail filters at /filter/{option}/{param}, passing
 * both path segments to the shared executor and converting its ServiceResponse into a javax
 * Response.
 */
package com.pelneto.servlet.javax.rest;

import com.atlassian.annotations.security.AdminOnly;
import com.pelneto.auditor.common.DataOptionType;
import com.pelneto.auditor.common.rest.FilterDataResourceExecutor;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/filter")
@AdminOnly
public class JavaxFilterDataResource {

    private final FilterDataResourceExecutor executor;

    public JavaxFilterDataResource(FilterDataResourceExecutor executor) {
        this.executor = executor;
    }

    /**
     * JAX-RS converts the option segment to DataOptionType before this method runs, and a segment
     * that does not convert is rejected there; the param segment arrives as raw text.
     */
    @Path("/{option}/{param}")
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response getObjectOptions(@PathParam("option") DataOptionType option,
                                     @PathParam("param") String query) {
        return JavaxResponseAdapter.toJavax(executor.getObjectOptions(option, query));
    }
}
