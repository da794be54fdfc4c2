// Part of the stand-in Confluence host (not the real Confluence): HTTP Basic and login form.
package com.pelneto.standin;

import com.atlassian.confluence.user.ConfluenceUser;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * HTTP Basic authentication against the host's users ({@link HostServices#authenticate}), or the
 * session that the login form ({@code /dologin.action}) starts. A request with neither is anonymous;
 * wrong Basic credentials are refused with 401.
 */
final class StandInAuthentication {

    static final String REALM = "Confluence stand-in";
    static final String CHALLENGE = "Basic realm=\"" + REALM + "\"";
    /** The session attribute that holds the user logged in through the form. */
    static final String SESSION_USER = "standin.user";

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

    /** Where a login goes: the local path asked for, else the audit trail page. */
    static String destination(String destination) {
        return isLocal(destination) ? destination : "/plugins/servlet/auditor/trail";
    }

    private static boolean isLocal(String destination) {
        return destination != null && destination.startsWith("/") && !destination.startsWith("//");
    }

    static String loginPage(String destination, boolean failed) {
        String escaped = !isLocal(destination) ? "" : destination.replace("&", "&amp;").replace("<", "&lt;")
                .replace(">", "&gt;").replace("\"", "&quot;");
        return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>Log in - Confluence</title></head>\n"
                + "<body><h1>Log in</h1>\n"
                + (failed ? "<p class=\"error\">Wrong user name or password.</p>\n" : "")
                + "<form method=\"post\" action=\"/dologin.action\">\n"
                + "<p><label>Username <input type=\"text\" name=\"os_username\" autofocus></label></p>\n"
                + "<p><label>Password <input type=\"password\" name=\"os_password\"></label></p>\n"
                + "<input type=\"hidden\" name=\"os_destination\" value=\"" + escaped + "\">\n"
                + "<p><input type=\"submit\" id=\"loginButton\" value=\"Log in\"></p>\n</form>\n"
                + "<p>Tools such as curl can send HTTP Basic credentials with each request instead"
                + " (<code>curl -u sysadmin:sysadmin</code>).</p>\n"
                + "</body></html>\n";
    }
}
