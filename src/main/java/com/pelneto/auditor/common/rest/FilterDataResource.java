package com.pelneto.auditor.common.rest;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.sal.api.user.UserManager;
import com.pelneto.auditor.common.DataOption;
import com.pelneto.auditor.common.DataOptionType;
import com.pelneto.auditor.common.DataOptionsProvider;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.UserUtils;

import java.util.Set;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Response;

/**
 * Supplies filter choices for the audit trail view, such as authors, IPs and categories. It uses
 * the same admin check as the trail endpoints.
 */
@Path("/filter")
@AdminOnly
public class FilterDataResource {
    private final static FormattingLogger log = FormattingLogger.getLogger(FilterDataResource.class);
    private final DataOptionsProvider dataOptionsProvider;
    private final UserUtils userUtils;
    private final UserManager userManager;
    private final SettingsService settingsService;

    public FilterDataResource(DataOptionsProvider dataOptionsProvider,
                              UserUtils userUtils,
                              UserManager userManager,
                              SettingsService settingsService) {
        this.dataOptionsProvider = dataOptionsProvider;
        this.userUtils = userUtils;
        this.userManager = userManager;
        this.settingsService = settingsService;
    }

    /**
     * JAX-RS converts option to a DataOptionType. A path value that matches no constant fails
     * conversion and never reaches this method.
     */
    @Path("/{option}/{param}")
    @GET
    @Produces("application/json")
    public Response getObjectOptions(@PathParam("option") DataOptionType option, @PathParam("param") String param) {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to view audit trail.", user);
            return Response.serverError().status(HttpServletResponse.SC_FORBIDDEN).build();
        }
        // The false flag differs from the true flag passed by TrailViewServlet. All matches are
        // returned as a set, so duplicates are collapsed.
        Set<DataOption> dataOptions = dataOptionsProvider.findDataOptions(option, param, false);
        return Response.ok(dataOptions).build();
    }
}
