/*
 * Answers lookups of filter options for the audit trail. getObjectOptions applies the same admin
 * and optional system-admin check as the trail resource. It then passes the option type and the
 * caller's text to DataOptionsProvider, with its last flag false, and returns the resulting set.
 */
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


@AdminOnly
public class FilterDataResourceExecutor {
    private final static FormattingLogger log = FormattingLogger.getLogger(FilterDataResourceExecutor.class);
    private final DataOptionsProvider dataOptionsProvider;
    private final UserUtils userUtils;
    private final UserManager userManager;
    private final SettingsService settingsService;

    public FilterDataResourceExecutor(DataOptionsProvider dataOptionsProvider,
                              UserUtils userUtils,
                              UserManager userManager,
                              SettingsService settingsService) {
        this.dataOptionsProvider = dataOptionsProvider;
        this.userUtils = userUtils;
        this.userManager = userManager;
        this.settingsService = settingsService;
    }

    /**
     * The platform resource converts option to a DataOptionType. A path value that matches no
     * constant fails conversion and never reaches this method.
     */
    public ServiceResponse getObjectOptions(DataOptionType option, String param) {
        User user = userUtils.getCurrentUser();
        String username = (user == null) ? null : user.getUsername();
        Settings settings = settingsService.getSettings();
        // Refused callers get FORBIDDEN before the provider is queried; when
        // isSystemAdminAccessOnly is set, a plain admin is refused too.
        if (username == null ||
                !userManager.isAdmin(username) ||
                (settings.isSystemAdminAccessOnly() && !userManager.isSystemAdmin(username))) {
            log.error("User %s is not authorized to view audit trail.", user);
            return ServiceResponse.status(ServiceResponse.FORBIDDEN);
        }
        // The provider's set is returned as the body without sorting or trimming, so an empty set
        // still gives an OK response.
        Set<DataOption> dataOptions = dataOptionsProvider.findDataOptions(option, param, false);
        return ServiceResponse.ok(dataOptions);
    }
}
