package com.pelneto.auditor.common.util;

/**
 * The raw body of a request, as read by the REST filter.
 */
public class RequestBody {
    private final String body;

    public RequestBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return body;
    }
}
