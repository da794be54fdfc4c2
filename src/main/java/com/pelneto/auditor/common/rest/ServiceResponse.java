/*
 * Immutable holder built directly or through two factories: ok sets status 200 with an entity, and
 * status carries only a code. Both factories give an empty header map.
 */
package com.pelneto.auditor.common.rest;

import java.util.Collections;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * A platform-neutral REST answer: status, entity and headers. The platform resources turn it into
 * their JAX-RS response.
 */
public class ServiceResponse {
    public static final int OK = 200;
    public static final int FORBIDDEN = 403;

    private final int statusCode;
    @Nullable
    private final Object entity;
    private final Map<String, Object> headers;

    public ServiceResponse(int statusCode, @Nullable Object entity, Map<String, Object> headers) {
        this.statusCode = statusCode;
        this.entity = entity;
        // The map is stored as given. For responses from the factories it is
        // Collections.emptyMap(), so putting a header into it throws
        // UnsupportedOperationException.
        this.headers = headers;
    }

    public static ServiceResponse ok(@Nullable Object entity) {
        return new ServiceResponse(OK, entity, Collections.emptyMap());
    }

    public static ServiceResponse status(int statusCode) {
        // Used for refusals such as FORBIDDEN, where the entity stays null.
        return new ServiceResponse(statusCode, null, Collections.emptyMap());
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Nullable
    public Object getEntity() {
        return entity;
    }

    public Map<String, Object> getHeaders() {
        return headers;
    }
}
