// Part of the stand-in Confluence host (not the real Confluence): HTTP Basic login.
package com.pelneto.standin;

import com.atlassian.confluence.user.ConfluenceUser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * HTTP Basic authentication against the host's users ({@link HostServices#authenticate}). A request
 * without Basic credentials is anonymous; wrong credentials are refused with 401.
 */
final class StandInAuthentication {

    static final String REALM = "Confluence stand-in";
    static final String CHALLENGE = "Basic realm=\"" + REALM + "\"";

    /** The outcome for one request: refused, or the user (null = anonymous). */
    record Outcome(boolean refused, ConfluenceUser user) { }

    private StandInAuthentication() {
    }

    static Outcome check(String authorizationHeader) {
        if (authorizationHeader == null || !authorizationHeader.regionMatches(true, 0, "Basic ", 0, 6)) {
            return new Outcome(false, null);
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorizationHeader.substring(6).trim()),
                    StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return new Outcome(true, null);
        }
        int colon = credentials.indexOf(':');
        if (colon < 0) {
            return new Outcome(true, null);
        }
        ConfluenceUser user = HostServices.authenticate(credentials.substring(0, colon), credentials.substring(colon + 1));
        return user == null ? new Outcome(true, null) : new Outcome(false, user);
    }

    /** Sets the user and the request of this thread for the length of a request. */
    static void begin(ConfluenceUser user, Object request) {
        HostServices.setCurrentUser(user);
        CurrentRequestHttpContext.setCurrentRequest(request);
    }

    static void end() {
        HostServices.setCurrentUser(null);
        CurrentRequestHttpContext.setCurrentRequest(null);
    }

    static String loginPage(String destination) {
        boolean local = destination != null && destination.startsWith("/") && !destination.startsWith("//");
        String escaped = !local ? "" : destination.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
        return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>Log in - Confluence</title></head>\n"
                + "<body><h1>Log in</h1>\n"
                + "<p>This stand-in Confluence logs users in with HTTP Basic authentication: send the user name and"
                + " password with each request (for example <code>curl -u sysadmin:sysadmin</code>).</p>\n"
                + (escaped.isEmpty() ? "" : "<p>Then go to <a href=\"" + escaped + "\">" + escaped + "</a>.</p>\n")
                + "</body></html>\n";
    }
}
