/*
 * Wraps a Jakarta servlet response so that shared executor code can write output, set headers, and
 * send errors or redirects through the GenericHttpResponse interface. Each method passes its call
 * unchanged to the wrapped response, so the usual servlet rules for committed responses still
 * apply.
 */
package com.pelneto.servlet.jakarta.rest;

import com.pelneto.auditor.common.rest.GenericHttpResponse;

import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.io.PrintWriter;

public class JakartaHttpResponseAdapter implements GenericHttpResponse {

    /**
     * The wrapped response. Every call goes straight to it, so the adapter keeps no state of its
     * own.
     */
    private final HttpServletResponse delegate;

    public JakartaHttpResponseAdapter(HttpServletResponse response) {
        this.delegate = response;
    }

    @Override
    public PrintWriter getWriter() throws IOException {
        return this.delegate.getWriter();
    }

    @Override
    public void sendError(int code) throws IOException {
        this.delegate.sendError(code);
    }

    @Override
    public void sendError(int code, String message) throws IOException {
        this.delegate.sendError(code, message);
    }

    @Override
    public void setContentType(String contentType) {
        this.delegate.setContentType(contentType);
    }

    @Override
    public void setHeader(String name, String value) {
        this.delegate.setHeader(name, value);
    }

    @Override
    public void sendRedirect(String url) throws IOException {
        this.delegate.sendRedirect(url);
    }

    public HttpServletResponse getDelegate() {
        return this.delegate;
    }
}
