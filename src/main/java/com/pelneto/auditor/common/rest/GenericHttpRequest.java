package com.pelneto.auditor.common.rest;

/**
 * A platform-neutral view of an HTTP request.
 */
public interface GenericHttpRequest {
    String getParameter(String name);

    String[] getParameterValues(String name);
}
