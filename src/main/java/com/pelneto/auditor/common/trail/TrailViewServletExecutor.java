/*
 * Renders the audit trail page through a template whose path comes from HostAppService. doGet
 * turns the request into EventCriteria plus a page number, converts the criteria's time bounds and
 * each filter list into values the template can show, gathers the users to list from the notified
 * users and the admins, puts all of it into an ordered context map and renders it. A failed
 * license check does not stop rendering; it only adds an error entry. Filter texts are resolved to
 * DataOption objects one at a time through DataOptionsProvider.
 */
package com.pelneto.auditor.common.trail;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.sal.api.user.UserManager;
import com.atlassian.templaterenderer.TemplateRenderer;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.pelneto.auditor.common.DataOption;
import com.pelneto.auditor.common.DataOptionType;
import com.pelneto.auditor.common.DataOptionsProvider;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.rest.GenericHttpRequest;
import com.pelneto.auditor.common.rest.GenericHttpResponse;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.LicenseCheckResult;
import com.pelneto.auditor.common.util.LicenseChecker;
import com.pelneto.auditor.common.util.UserUtils;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@AdminOnly
public class TrailViewServletExecutor {
    private static final FormattingLogger log = FormattingLogger.getLogger(TrailViewServletExecutor.class);

    private final UserManager userManager;
    private final UserUtils userUtils;
    private final TemplateRenderer renderer;
    private final PluginLicenseManager pluginLicenseManager;
    private final HostAppService hostAppService;
    private final LicenseChecker licenseChecker;
    private final SettingsService settingsService;
    private final DataOptionsProvider dataOptionsProvider;

    public TrailViewServletExecutor(UserManager userManager, UserUtils userUtils, TemplateRenderer renderer,
                                    PluginLicenseManager pluginLicenseManager, HostAppService hostAppService, LicenseChecker licenseChecker,
                                    DataOptionsProvider dataOptionsProvider, SettingsService settingsService) {
        this.userUtils = userUtils;
        this.userManager = userManager;
        this.renderer = renderer;
        this.pluginLicenseManager = pluginLicenseManager;
        this.hostAppService = hostAppService;
        this.licenseChecker = licenseChecker;
        this.settingsService = settingsService;
        this.dataOptionsProvider = dataOptionsProvider;
    }

    public void doGet(GenericHttpRequest request, GenericHttpResponse response, String username)
            throws IOException {
        EventCriteria criteria = EventCriteria.create(request);
        Settings settings = settingsService.getSettings();
        String pageString = request.getParameter("page");
        // A missing page parameter means page 1; a non-numeric value makes Integer.parseInt throw
        // NumberFormatException, and any parsed number, including zero or a negative, is passed on
        // unchanged.
        int page = pageString == null ? 1 : Integer.parseInt(pageString);
        String searchQuery = criteria.getSearchQuery();
        Long fromTime = null;
        Long toTime = null;
        if (criteria.getInterval() != null) {
            // A start at 0 and an end at Long.MAX_VALUE milliseconds are treated as open ends and
            // left null; for example an interval from 0 to 1700000000000 gives fromTime null and
            // toTime 1700000000000.
            if (criteria.getInterval().getStart().toEpochMilli() != 0)
                fromTime = criteria.getInterval().getStart().toEpochMilli();
            if (criteria.getInterval().getEnd().toEpochMilli() != Long.MAX_VALUE)
                toTime = criteria.getInterval().getEnd().toEpochMilli();
        }
        // Texts with no matching option are dropped, so each selected list can be shorter than the
        // criteria's list.
        List<DataOption> selectedAuthors = getDataOptions(DataOptionType.AUTHOR, criteria.getAuthors());
        List<DataOption> selectedIps = getDataOptions(DataOptionType.IP, criteria.getIpAddresses());
        List<DataOption> selectedCategories = getDataOptions(DataOptionType.CATEGORY, criteria.getCategories());
        List<DataOption> selectedSummaries = getDataOptions(DataOptionType.SUMMARY, criteria.getSummaries());
        List<DataOption> selectedObjects = getDataOptions(DataOptionType.OBJECT, criteria.getObjects());

        // Collecting into a HashSet merges users that are both notified and admins only as far as
        // User's equals and hashCode allow, and it keeps no particular order.
        Set<User> users = new HashSet<>(settings.getNotifiedUsers());
        // add host app admins depending on admins access setting
        List<User> admins = settings.isSystemAdminAccessOnly() ? userUtils.getSystemAdmins() : userUtils.getAdmins();
        users.addAll(admins);

        // A LinkedHashMap keeps the keys in insertion order; null values such as an open fromTime
        // or toTime are still stored under their keys.
        Map<String, Object> context = Maps.newLinkedHashMap();
        context.put("page", page);
        // The system-admin flag is computed for the username passed in by the caller, not taken
        // from the request.
        context.put("isSystemAdmin", userManager.isSystemAdmin(username));
        context.put("searchQuery", searchQuery);
        context.put("fromTime", fromTime);
        context.put("toTime", toTime);
        context.put("selectedAuthors", selectedAuthors);
        context.put("selectedIps", selectedIps);
        context.put("selectedCategories", selectedCategories);
        context.put("selectedSummaries", selectedSummaries);
        context.put("selectedObjects", selectedObjects);
        context.put("users", users);

        // The license is checked only after the context is filled, so a failing license still
        // renders the page with every filter value plus an error entry.
        LicenseCheckResult licenseCheckResult = licenseChecker.checkLicense(pluginLicenseManager.getLicense());
        if (!licenseCheckResult.isOk()) {
            log.error("Audit logging disabled due to the following reason: %s", licenseCheckResult.getMessage());
            context.put("error", licenseCheckResult.getMessage());
        }
        // The content type is set before response.getWriter() is called, so the charset applies to
        // the rendered output.
        response.setContentType("text/html;charset=utf-8");
        renderer.render(hostAppService.getTrailVelocityPath(), context, response.getWriter());
    }

    /**
     * Returns an empty list for a null collection; each text is looked up with
     * findDataOptions(type, text, true), and repeated texts can add the same option more than
     * once.
     */
    private List<DataOption> getDataOptions(DataOptionType type, Collection<String> dataTexts) {
        List<DataOption> res = new ArrayList<>();
        if (dataTexts != null) {
            for (String text : dataTexts) {
                // Only the first result of the lookup is kept; further matches are ignored and an
                // empty result adds nothing.
                Iterator<DataOption> iterator = dataOptionsProvider.findDataOptions(type, text, true).iterator();
                if (iterator.hasNext())
                    res.add(iterator.next());
            }
        }
        return res;
    }
}
