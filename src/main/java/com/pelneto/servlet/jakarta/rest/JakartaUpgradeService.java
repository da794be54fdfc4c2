package com.pelneto.servlet.jakarta.rest;

import static com.pelneto.servlet.jakarta.rest.JakartaResponseAdapter.toJakarta;

import com.atlassian.annotations.security.AdminOnly;
import com.pelneto.auditor.common.rest.ServiceResponse;
import com.pelneto.auditor.common.rest.UpgradeServiceExecutor;

import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.core.MediaType;
import jakarta.ws.rs.core.Response;

import java.util.Optional;

/**
 * REST endpoint for the upgrade service.
 */
@Path("/upgrade")
@AdminOnly
public class JakartaUpgradeService {

    private final UpgradeServiceExecutor executor;

    public JakartaUpgradeService(UpgradeServiceExecutor executor) {
        this.executor = executor;
    }

    /**
     * Gets how many audit events need to be migrated and if there are any submitted jobs
     * or the ones with error status.
     *
     * @return errors and the amount of audit events that need to be migrated.
     */
    @GET
    @Produces(MediaType.APPLICATION_JSON)
    public Response currentStatus() {
        Optional<ServiceResponse> response = executor.currentStatus();
        if (!response.isPresent()) {
            return Response.serverError().build();
        }
        return toJakarta(response.get());
    }

    /**
     * Removes the migration jobs with error status and tries to start new migration jobs.
     *
     * @return errors and the amount of audit events that need to be migrated.
     */
    @DELETE
    @Produces(MediaType.APPLICATION_JSON)
    public Response removeErrors() {
        Optional<ServiceResponse> response = executor.removeErrors();
        if (!response.isPresent()) {
            return Response.serverError().build();
        }
        return toJakarta(response.get());
    }
}
