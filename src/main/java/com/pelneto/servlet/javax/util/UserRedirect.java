package com.pelneto.servlet.javax.util;

import com.atlassian.sal.api.user.UserManager;
import com.atlassian.sal.api.user.UserProfile;
import com.pelneto.auditor.common.settings.SettingsService;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Keeps the admin screens to the users allowed to see them: an anonymous user is sent to the
 * login page, a user who is not an admin (or not a system admin, when the settings say so) is
 * refused.
 */
public class UserRedirect {
    private static final String LOGIN_PATH = "/login.action?os_destination=";

    private final UserManager userManager;
    private final SettingsService settingsService;

    public UserRedirect(UserManager userManager, SettingsService settingsService) {
        this.userManager = userManager;
        this.settingsService = settingsService;
    }

    /**
     * Returns true when the response has been answered with a redirect or a refusal.
     */
    public boolean redirectIfNotAllowed(HttpServletRequest request, HttpServletResponse response) throws IOException {
        UserProfile user = userManager.getRemoteUser();
        if (user == null) {
            String destination = request.getRequestURI().substring(request.getContextPath().length())
                    + (request.getQueryString() == null ? "" : "?" + request.getQueryString());
            response.sendRedirect(request.getContextPath() + LOGIN_PATH + URLEncoder.encode(destination, StandardCharsets.UTF_8.name()));
            return true;
        }
        String username = user.getUsername();
        if (!userManager.isAdmin(username)
                || (settingsService.getSettings().isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            response.sendError(HttpServletResponse.SC_FORBIDDEN);
            return true;
        }
        return false;
    }
}
