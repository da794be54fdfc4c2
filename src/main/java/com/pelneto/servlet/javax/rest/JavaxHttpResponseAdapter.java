/*
 * Wraps a javax HttpServletResponse behind the framework-neutral GenericHttpResponse, so shared
 * executors can write output, set headers, send errors and redirect without depending on the javax
 * servlet API. Each call is forwarded unchanged to the wrapped response, so the servlet rules
 * still apply; for example, a header set after the response is committed has no effect.
 */
package com.pelneto.servlet.javax.rest;

import com.pelneto.auditor.common.rest.GenericHttpResponse;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

public class JavaxHttpResponseAdapter implements GenericHttpResponse {

    private final HttpServletResponse delegate;

    public JavaxHttpResponseAdapter(HttpServletResponse response) {
        this.delegate = response;
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        return delegate.getWriter();
    }

    @Override
    public void sendError(int sc) throws IOException {
        delegate.sendError(sc);
    }

    @Override
    public void sendError(int sc, String msg) throws IOException {
        delegate.sendError(sc, msg);
    }

    @Override
    public void setContentType(String contentType) {
        delegate.setContentType(contentType);
    }

    @Override
    public void setHeader(String name, String value) {
        delegate.setHeader(name, value);
    }

    @Override
    public void sendRedirect(String url) throws IOException {
        delegate.sendRedirect(url);
    }

    /**
     * Returns the wrapped response itself, so anything done through it acts on the same response
     * the adapter writes to.
     */
    public HttpServletResponse getDelegate() {
        return delegate;
    }
}
