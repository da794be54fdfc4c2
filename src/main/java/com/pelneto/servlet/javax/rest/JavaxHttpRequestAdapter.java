/*
 * Presents a javax request as a GenericHttpRequest, passing both parameter lookups straight
 * through, so code such as EventCriteria.create can read it.
 */
package com.pelneto.servlet.javax.rest;

import com.pelneto.auditor.common.rest.GenericHttpRequest;

import javax.servlet.http.HttpServletRequest;

public class JavaxHttpRequestAdapter implements GenericHttpRequest {

    private final HttpServletRequest delegate;

    public JavaxHttpRequestAdapter(HttpServletRequest request) {
        this.delegate = request;
    }

    @Override
    public String getParameter(String name) {
        return delegate.getParameter(name);
    }

    @Override
    public String[] getParameterValues(String name) {
        return delegate.getParameterValues(name);
    }

    /**
     * The wrapped request itself, for callers needing more.
     */
    public HttpServletRequest getDelegate() {
        return delegate;
    }
}
