/*
 * Serves the audit log CSV export over Jakarta servlets. A GET request must first pass the
 * UserRedirect access check. Only then are the request and response wrapped in adapters and passed
 * to the shared executor, which writes the export.
 */
package com.pelneto.servlet.jakarta.trail;

import com.atlassian.annotations.security.AdminOnly;
import com.pelneto.auditor.common.trail.CsvExportServletExecutor;
import com.pelneto.servlet.jakarta.rest.JakartaHttpRequestAdapter;
import com.pelneto.servlet.jakarta.rest.JakartaHttpResponseAdapter;
import com.pelneto.servlet.jakarta.util.UserRedirect;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

@AdminOnly
public class CsvExportServlet extends HttpServlet {

    private static final long serialVersionUID = -8150306597151068772L;
    private final CsvExportServletExecutor executor;
    private final UserRedirect userRedirect;

    public CsvExportServlet(CsvExportServletExecutor executor, UserRedirect userRedirect) {
        this.executor = executor;
        this.userRedirect = userRedirect;
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // A true result ends the request here, so the executor never runs for a request that the
        // check turned away.
        if (userRedirect.redirectIfNotAllowed(req, resp)) {
            return;
        }
        executor.doGet(new JakartaHttpRequestAdapter(req), new JakartaHttpResponseAdapter(resp));
    }
}
