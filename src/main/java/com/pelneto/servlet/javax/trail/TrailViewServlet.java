/*
 * Hands each GET for the trail view to the shared executor after the UserRedirect access check. It
 * wraps the request and response in the neutral adapters and adds the current user's name from
 * SAL's UserManager. The access check must come first so that nothing is read or rendered for a
 * request that has already been redirected.
 */
package com.pelneto.servlet.javax.trail;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.sal.api.user.UserManager;
import com.pelneto.auditor.common.trail.TrailViewServletExecutor;
import com.pelneto.servlet.javax.rest.JavaxHttpRequestAdapter;
import com.pelneto.servlet.javax.rest.JavaxHttpResponseAdapter;
import com.pelneto.servlet.javax.util.UserRedirect;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@AdminOnly
public class TrailViewServlet extends HttpServlet {

    private static final long serialVersionUID = -2495621092543840536L;

    private final TrailViewServletExecutor executor;
    private final UserRedirect userRedirect;
    private final UserManager userManager;

    public TrailViewServlet(TrailViewServletExecutor executor,
                            UserRedirect userRedirect,
                            UserManager userManager) {
        this.executor = executor;
        this.userRedirect = userRedirect;
        this.userManager = userManager;
    }

    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        if (userRedirect.redirectIfNotAllowed(request, response)) {
            return;
        }
        // The viewer's username is resolved here and passed as a plain string, so the executor
        // gets the identity without depending on SAL.
        String username = userManager.getRemoteUser().getUsername();
        executor.doGet(new JavaxHttpRequestAdapter(request), new JavaxHttpResponseAdapter(response), username);
    }
}
