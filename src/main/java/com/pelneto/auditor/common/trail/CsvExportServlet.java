/*
 * Streams the audit events that match the request's filters as a downloadable CSV file. After the
 * redirect check, doGet sets the CSV headers with a filename built from the application name and
 * the current time, then writes a byte order mark. Only after that does it check the plugin
 * license: a failing license yields a file holding just the license message, and a passing one
 * yields a header row and one row per event from DataLayer.readEvents.
 */
package com.pelneto.auditor.common.trail;

import au.com.bytecode.opencsv.CSVWriter;

import com.atlassian.annotations.security.AdminOnly;
import com.atlassian.upm.api.license.PluginLicenseManager;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.EventDetail;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.LicenseCheckResult;
import com.pelneto.auditor.common.util.LicenseChecker;
import com.pelneto.auditor.common.util.UserRedirect;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@AdminOnly
public class CsvExportServlet extends HttpServlet {
    private static final long serialVersionUID = -8150306597151068772L;
    private static final FormattingLogger log = FormattingLogger.getLogger(CsvExportServlet.class);

    private final DataLayer dataLayer;
    private final PluginLicenseManager pluginLicenseManager;
    private final LicenseChecker licenseChecker;
    private final HostAppService hostAppService;
    private final UserRedirect userRedirect;

    public CsvExportServlet(DataLayer dataLayer,
                            PluginLicenseManager pluginLicenseManager,
                            LicenseChecker licenseChecker,
                            HostAppService hostAppService,
                            UserRedirect userRedirect) {
        this.dataLayer = dataLayer;
        this.pluginLicenseManager = pluginLicenseManager;
        this.licenseChecker = licenseChecker;
        this.hostAppService = hostAppService;
        this.userRedirect = userRedirect;
    }

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // When redirectIfNotAllowed returns true it has already handled the response, so nothing
        // more may be written.
        if (userRedirect.redirectIfNotAllowed(request, response)) {
            return;
        }
        EventCriteria criteria = EventCriteria.create(request);
        log.debug("CSV export servlet called for query '%s'", criteria);
        response.setContentType("text/csv;charset=UTF-8");
        String application = hostAppService.getApplicationName();
        // The stamp follows yyyyMMdd-HHmmss in the server's default time zone, giving a name of
        // the form application-audit-log-stamp.csv.
        String date = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        String filename = String.format("%s-audit-log-%s.csv", application, date);
        response.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");
        PrintWriter printWriter = response.getWriter();
        // It is written to the response writer ahead of the CSVWriter so that it comes before the
        // first row.
        printWriter.print('\ufeff'); // UTF-8 byte order mark
        try (CSVWriter writer = new CSVWriter(printWriter)) {
            LicenseCheckResult licenseCheckResult = licenseChecker.checkLicense(pluginLicenseManager.getLicense());
            // The headers and the BOM have already been sent, so a bad license still downloads a
            // file; returning inside try-with-resources still closes the CSVWriter.
            if (!licenseCheckResult.isOk()) {
                log.error("Audit logging disabled due to the following reason: %s", licenseCheckResult.getMessage());
                writer.writeNext(new String[]{licenseCheckResult.getMessage()});
                return;
            }
            writer.writeNext(new String[]{"Time", "Author", "Event Category", "Change Summary", "Changed Object", "IP Address", "Details"});
            List<Event> events = dataLayer.readEvents(criteria);
            for (Event event : events) {
                List<String> detailStrings = Lists.newArrayList();
                for (EventDetail detail : event.getDetails()) {
                    // A detail with a non-null unchanged value gets a single Value line; any other
                    // detail prints both the old and the new value, and String.format shows a null
                    // one as the text null.
                    if (detail.getUnchangedValue() != null) {
                        detailStrings.add(String.format("Name: %s\nValue: %s", detail.getName(), detail.getUnchangedValue()));
                    } else {
                        detailStrings.add(String.format("Name: %s\nOld value: %s\nNew Value: %s", detail.getName(), detail.getOldValue(), detail.getNewValue()));
                    }
                }
                // Details are joined with a blank line between them: detail a with unchanged value
                // 1 and detail b changed from x to y give "Name: a\nValue: 1\n\nName: b\nOld
                // value: x\nNew Value: y" in one cell, which CSVWriter quotes so the line breaks
                // stay inside the cell.
                writer.writeNext(new String[]{event.getTime().toString(),
                        event.getAuthor(),
                        event.getCategory(),
                        event.getSummary(),
                        event.getObject(),
                        event.getIpAddress(),
                        Joiner.on("\n\n").join(detailStrings)});
            }
        }
    }
}
