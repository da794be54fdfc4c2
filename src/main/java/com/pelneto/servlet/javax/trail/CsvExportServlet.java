/*
 * Hands each GET to the shared CSV export executor after the UserRedirect access check, with the
 * request and response wrapped in the neutral adapters. The servlet holds only its two injected
 * collaborators.
 */
package com.pelneto.servlet.javax.trail;

import com.atlassian.annotations.security.AdminOnly;
import com.pelneto.auditor.common.trail.CsvExportServletExecutor;
import com.pelneto.servlet.javax.rest.JavaxHttpRequestAdapter;
import com.pelneto.servlet.javax.rest.JavaxHttpResponseAdapter;
import com.pelneto.servlet.javax.util.UserRedirect;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@AdminOnly
public class CsvExportServlet extends HttpServlet {

    private static final long serialVersionUID = -8150306597151068772L;

    private final CsvExportServletExecutor executor;
    private final UserRedirect userRedirect;

    public CsvExportServlet(CsvExportServletExecutor executor,
                            UserRedirect userRedirect) {
        this.executor = executor;
        this.userRedirect = userRedirect;
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // When redirectIfNotAllowed returns true it has already answered the request. Returning
        // here keeps the executor from writing to a response that has been redirected.
        if (userRedirect.redirectIfNotAllowed(request, response)) {
            return;
        }
        executor.doGet(new JavaxHttpRequestAdapter(request), new JavaxHttpResponseAdapter(response));
    }
}
