/*
 * Converts the shared ServiceResponse into a JAX-RS Response by copying its status, its entity
 * when there is one, and each of its headers.
 */
package com.pelneto.servlet.javax.rest;

import com.pelneto.auditor.common.rest.ServiceResponse;

import javax.ws.rs.core.Response;
import javax.ws.rs.core.Response.ResponseBuilder;

public class JavaxResponseAdapter {

    private JavaxResponseAdapter() {

    }

    public static Response toJavax(ServiceResponse serviceResponse) {
        ResponseBuilder builder = Response.status(serviceResponse.getStatusCode());
        // A null entity is skipped, so the response is built with no body.
        if (serviceResponse.getEntity() != null) {
            builder.entity(serviceResponse.getEntity());
        }
        serviceResponse.getHeaders().forEach(builder::header);

        return builder.build();
    }
}
