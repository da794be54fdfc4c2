// Part of the stand-in Confluence host (not the real Confluence): SAL's HTTP context.
package com.pelneto.standin;

import com.atlassian.sal.api.web.context.HttpContext;

/**
 * The host's {@link HttpContext}: {@link #getRequest()} answers the request that this thread is
 * serving (a javax or a jakarta HttpServletRequest, by platform), or null outside a request. The
 * stand-in's authentication filter sets it for the length of each request.
 */
public final class CurrentRequestHttpContext implements HttpContext {

    private static final ThreadLocal<Object> REQUEST = new ThreadLocal<>();

    /** Sets (or clears, with null) the request of this thread. */
    public static void setCurrentRequest(Object request) {
        if (request == null) {
            REQUEST.remove();
        } else {
            REQUEST.set(request);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getRequest() {
        return (T) REQUEST.get();
    }
}
