/*
 * Renders the audit trail page from a template, filled in with the filters carried in the request.
 * doGet parses the page number and an EventCriteria from the request, turns the interval bounds
 * and each filter list back into form values, gathers the users to offer, adds a license error if
 * the check fails, and renders the host application's trail template. No events are read here,
 * because the template context holds only page state and filter choices.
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
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.LicenseCheckResult;
import com.pelneto.auditor.common.util.LicenseChecker;
import com.pelneto.auditor.common.util.UserRedirect;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@AdminOnly
public class TrailViewServlet extends HttpServlet {
    private static final long serialVersionUID = -2495621092543840536L;
    private static final FormattingLogger log = FormattingLogger.getLogger(TrailViewServlet.class);

    private final UserManager userManager;
    private final UserUtils userUtils;
    private final TemplateRenderer renderer;
    private final PluginLicenseManager pluginLicenseManager;
    private final HostAppService hostAppService;
    private final LicenseChecker licenseChecker;
    private final SettingsService settingsService;
    private final DataOptionsProvider dataOptionsProvider;
    private final UserRedirect userRedirect;

    public TrailViewServlet(UserManager userManager,
                            UserUtils userUtils,
                            TemplateRenderer renderer,
                            PluginLicenseManager pluginLicenseManager,
                            HostAppService hostAppService,
                            LicenseChecker licenseChecker,
                            DataOptionsProvider dataOptionsProvider,
                            SettingsService settingsService,
                            UserRedirect userRedirect) {
        this.userUtils = userUtils;
        this.userManager = userManager;
        this.renderer = renderer;
        this.pluginLicenseManager = pluginLicenseManager;
        this.hostAppService = hostAppService;
        this.licenseChecker = licenseChecker;
        this.settingsService = settingsService;
        this.dataOptionsProvider = dataOptionsProvider;
        this.userRedirect = userRedirect;
    }

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // A true result means the response has already been handled, so nothing may be rendered
        // after it.
        if (userRedirect.redirectIfNotAllowed(request, response)) {
            return;
        }
        Settings settings = settingsService.getSettings();
        // The remote username is used only for the isSystemAdmin flag in the context.
        String username = userManager.getRemoteUsername(request);
        String pageString = request.getParameter("page");
        // Without a page parameter the page is 1; otherwise the text is parsed as a whole number.
        int page = pageString == null ? 1 : Integer.parseInt(pageString);
        EventCriteria criteria = EventCriteria.create(request);
        String searchQuery = criteria.getSearchQuery();
        Long fromTime = null;
        Long toTime = null;
        // Open bounds are turned back into nulls, since a start of 0 or an end of Long.MAX_VALUE
        // means no limit: a start of 0 and an end of 5000 give fromTime null and toTime 5000.
        if (criteria.getInterval() != null) {
            if (criteria.getInterval().getStartMillis() != 0) {
                fromTime = criteria.getInterval().getStartMillis();
            }
            if (criteria.getInterval().getEndMillis() != Long.MAX_VALUE) {
                toTime = criteria.getInterval().getEndMillis();
            }
        }
        // Each filter text is resolved to at most one DataOption, and texts with no match are left
        // out.
        List<DataOption> selectedAuthors = getDataOptions(DataOptionType.AUTHOR, criteria.getAuthors());
        List<DataOption> selectedIps = getDataOptions(DataOptionType.IP, criteria.getIpAddresses());
        List<DataOption> selectedCategories = getDataOptions(DataOptionType.CATEGORY, criteria.getCategories());
        List<DataOption> selectedSummaries = getDataOptions(DataOptionType.SUMMARY, criteria.getSummaries());
        List<DataOption> selectedObjects = getDataOptions(DataOptionType.OBJECT, criteria.getObjects());
        // Notified users are merged with the admins, or with only the system admins when access is
        // restricted, and the HashSet drops a user found in both groups as far as User equality
        // allows.
        Set<User> users = new HashSet<User>(settings.getNotifiedUsers());
        List<User> admins = settings.isSystemAdminAccessOnly() ? userUtils.getSystemAdmins() : userUtils.getAdmins();
        users.addAll(admins);
        Map<String, Object> context = Maps.newLinkedHashMap();
        context.put("page", page);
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

        // The license is checked after the context is built, so on failure the page still renders
        // with all its filters and an added error entry.
        LicenseCheckResult licenseCheckResult = licenseChecker.checkLicense(pluginLicenseManager.getLicense());
        if (!licenseCheckResult.isOk()) {
            log.error("Audit logging disabled due to the following reason: %s", licenseCheckResult.getMessage());
            context.put("error", licenseCheckResult.getMessage());
        }

        response.setContentType("text/html;charset=utf-8");
        // HostAppService supplies the template path, so the host application decides which trail
        // template is used.
        renderer.render(hostAppService.getTrailVelocityPath(), context, response.getWriter());
    }

    /**
     * Looks up each text with the last flag true and keeps only the first option the returned
     * set's iterator yields, so the pick follows that set's iteration order; a null collection
     * gives an empty list.
     */
    private List<DataOption> getDataOptions(DataOptionType type, Collection<String> dataTexts) {
        List<DataOption> res = new ArrayList<DataOption>();
        if (dataTexts != null) {
            for (String text : dataTexts) {
                Iterator<DataOption> iterator = dataOptionsProvider.findDataOptions(type, text, true).iterator();
                if (iterator.hasNext()) {
                    res.add(iterator.next());
                }
            }
        }
        return res;
    }
}
