/*
 * Declares the servlet-style response operations the shared code uses, so each platform can adapt
 * its own response object to them.
 */
package com.pelneto.auditor.common.rest;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A platform-neutral view of an HTTP response.
 */
public interface GenericHttpResponse {
    PrintWriter getWriter() throws IOException;

    void sendError(int sc) throws IOException;

    void sendError(int sc, String msg) throws IOException;

    void setContentType(String contentType);

    void setHeader(String name, String value);

    void sendRedirect(String url) throws IOException;
}
