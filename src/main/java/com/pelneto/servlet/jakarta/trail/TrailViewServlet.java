/*
 * Handles GET requests for the audit trail view over Jakarta servlets. A GET request must first
 * pass the UserRedirect access check. Then the current user's username, along with the wrapped
 * request and response, is passed to the shared executor. The servlet holds only its injected
 * collaborators and keeps no per-request state.
 */
package com.pelneto.servlet.jakarta.trail;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.sal.api.user.UserManager;
import com.pelneto.auditor.common.trail.TrailViewServletExecutor;
import com.pelneto.servlet.jakarta.rest.JakartaHttpRequestAdapter;
import com.pelneto.servlet.jakarta.rest.JakartaHttpResponseAdapter;
import com.pelneto.servlet.jakarta.util.UserRedirect;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

@AdminOnly
@SuppressWarnings({"squid:S1948"})
public class TrailViewServlet extends HttpServlet {

    private static final long serialVersionUID = -2495621092543840536L;

    private final TrailViewServletExecutor executor;
    private final UserRedirect userRedirect;
    private final UserManager userManager;

    public TrailViewServlet(TrailViewServletExecutor executor, UserRedirect userRedirect, UserManager userManager) {
        this.executor = executor;
        this.userRedirect = userRedirect;
        this.userManager = userManager;
    }

    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException, ServletException {
        // Returning on a true result skips the username lookup and the executor call for a request
        // that the check turned away.
        if (userRedirect.redirectIfNotAllowed(req, resp)) {
            return;
        }
        String username = userManager.getRemoteUser().getUsername();
        executor.doGet(new JakartaHttpRequestAdapter(req), new JakartaHttpResponseAdapter(resp), username);
    }
}
