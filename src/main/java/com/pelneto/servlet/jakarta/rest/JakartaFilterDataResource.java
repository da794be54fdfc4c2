package com.pelneto.servlet.jakarta.rest;

import static com.pelneto.servlet.jakarta.rest.JakartaResponseAdapter.toJakarta;

import com.atlassian.annotations.security.AdminOnly;
import com.pelneto.auditor.common.DataOptionType;
import com.pelneto.auditor.common.rest.FilterDataResourceExecutor;

import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

/**
 * REST endpoint providing the filter data of the audit log for Jakarta endpoints.
 */
@Path("/filter")
@AdminOnly
public class JakartaFilterDataResource {

    private final FilterDataResourceExecutor executor;

    public JakartaFilterDataResource(FilterDataResourceExecutor executor) {
        this.executor = executor;
    }

    /**
     * Retrieves the data for the dropdowns(Select2) used to filter the audit log.
     * The data is divided by the enum {@link DataOptionType} and by the text used for filtering.
     * The text parameter is being checked for containment inside the fields by which the data
     * would be filtered.
     *
     * @param option the {@link DataOptionType} enum defining the available options.
     * @param param the text that should be contained within the results
     *
     * @return list of strings used to populate the dropdowns of the audit log filters.
     */
    @Path("/{option}/{param}")
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response getObjectOptions(@PathParam("option")DataOptionType option,
        @PathParam("param") String param) {
        return toJakarta(executor.getObjectOptions(option, param));
    }
}
