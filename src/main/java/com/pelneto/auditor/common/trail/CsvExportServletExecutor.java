/*
 * Streams audit events as a downloadable CSV file. doGet builds EventCriteria from the request,
 * sets a CSV content type and an attachment filename, writes a UTF byte order mark and only then
 * checks the plugin license. If the check fails, the file holds one row with the license message;
 * otherwise it holds a header row and one row per event read from the DataLayer, with all of that
 * event's details joined into the last column.
 */
package com.pelneto.auditor.common.trail;

import au.com.bytecode.opencsv.CSVWriter;

import com.atlassian.upm.api.license.PluginLicenseManager;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.EventDetail;
import com.pelneto.auditor.common.HostAppService;
import com.pelneto.auditor.common.database.DataLayer;
import com.pelneto.auditor.common.rest.GenericHttpRequest;
import com.pelneto.auditor.common.rest.GenericHttpResponse;
import com.pelneto.auditor.common.util.FileUtils;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.LicenseCheckResult;
import com.pelneto.auditor.common.util.LicenseChecker;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CsvExportServletExecutor {
    private static final FormattingLogger log = FormattingLogger.getLogger(CsvExportServletExecutor.class);

    private final DataLayer dataLayer;
    private final PluginLicenseManager pluginLicenseManager;
    private final LicenseChecker licenseChecker;
    private final HostAppService hostAppService;

    public CsvExportServletExecutor(DataLayer dataLayer, PluginLicenseManager pluginLicenseManager, LicenseChecker licenseChecker,
                                    HostAppService hostAppService) {
        this.dataLayer = dataLayer;
        this.pluginLicenseManager = pluginLicenseManager;
        this.licenseChecker = licenseChecker;
        this.hostAppService = hostAppService;
    }

    public void doGet(GenericHttpRequest request, GenericHttpResponse response)
            throws IOException {
        EventCriteria criteria = EventCriteria.create(request);
        log.debug("CSV export servlet called for query '%s'", criteria);

        response.setContentType("text/csv;charset=UTF-8");
        String application = hostAppService.getApplicationName();
        // A new SimpleDateFormat is made per call because that class is not thread-safe; it uses
        // the server's default time zone, giving names of the form
        // <application>-audit-log-<yyyyMMdd>-<HHmmss>.csv.
        String date = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date());
        String filename = String.format("%s-audit-log-%s.csv", application, date);
        response.setHeader("Content-Disposition", "attachment; filename=\"" + filename + "\"");

        PrintWriter printWriter = response.getWriter();
        // The mark is printed straight to the PrintWriter before the CSVWriter exists, so it stays
        // outside any quoted field and precedes every row.
        printWriter.print(FileUtils.UTF_BYTE_ORDER_MARK);

        // Closing the CSVWriter at the end of this block also closes the response writer it wraps,
        // so nothing can be added to the response afterwards.
        try (CSVWriter writer = new CSVWriter(printWriter)) {
            // Headers and the byte order mark are already written, so a failed check still yields
            // a downloaded CSV file, with the message as its only row.
            LicenseCheckResult licenseCheckResult = licenseChecker.checkLicense(pluginLicenseManager.getLicense());
            if (!licenseCheckResult.isOk()) {
                log.error("Audit logging disabled due to the following reason: %s", licenseCheckResult.getMessage());
                writer.writeNext(new String[]{licenseCheckResult.getMessage()});
            } else {
                writer.writeNext(new String[]{"Time", "Author", "Event Category", "Change Summary", "Changed Object", "IP Address", "Details"});

                List<Event> events = dataLayer.readEvents(criteria);
                for (Event event : events) {
                    List<String> detailStrings = Lists.newArrayList();
                    for (EventDetail detail : event.getDetails()) {
                        // A non-null unchanged value marks a detail that holds one value; for
                        // example name Title with unchanged value Foo becomes "Name: Title\nValue:
                        // Foo". Otherwise old and new values are both written, and a null one
                        // appears as the text null.
                        if (detail.getUnchangedValue() != null) {
                            detailStrings.add(String.format("Name: %s\nValue: %s", detail.getName(), detail.getUnchangedValue()));
                        } else {
                            detailStrings.add(String.format("Name: %s\nOld value: %s\nNew Value: %s", detail.getName(), detail.getOldValue(), detail.getNewValue()));
                        }
                    }
                    // CSVWriter quotes every field by default, so the newlines inside the details
                    // column stay within one cell; details of one event are separated by a blank
                    // line, and the time column uses whatever event.getTime().toString() produces.
                    writer.writeNext(new String[]{
                            event.getTime().toString(), event.getAuthor(), event.getCategory(), event.getSummary(),
                            event.getObject(), event.getIpAddress(), Joiner.on("\n\n").join(detailStrings)});
                }
            }
        }
    }
}
