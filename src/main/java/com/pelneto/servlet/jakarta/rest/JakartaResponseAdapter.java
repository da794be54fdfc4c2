/*
 * Converts a framework-neutral ServiceResponse into a Jakarta REST Response, copying its status
 * code, its entity if one is present, and each of its headers.
 */
package com.pelneto.servlet.jakarta.rest;

import com.pelneto.auditor.common.rest.ServiceResponse;

import jakarta.ws.rs.core.Response;

public class JakartaResponseAdapter {

    private JakartaResponseAdapter() {}

    public static Response toJakarta(ServiceResponse serviceResponse) {
        Response.ResponseBuilder builder = Response.status(serviceResponse.getStatusCode());
        // A null entity is skipped, so the built response has no body.
        if (serviceResponse.getEntity() != null) {
            builder.entity(serviceResponse.getEntity());
        }
        serviceResponse.getHeaders().forEach(builder::header);
        return builder.build();
    }
}
