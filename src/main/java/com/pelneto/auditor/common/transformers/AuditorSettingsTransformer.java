/*
 * Reads the auditor settings from SettingsService and returns ten display values: retention text,
 * events per page, admin-only flag, notified usernames, file and syslog output settings, and the
 * syslog facility and severity labels.
 */
package com.pelneto.auditor.common.transformers;

import com.cloudbees.syslog.Facility;
import com.cloudbees.syslog.Severity;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.google.common.collect.Lists;

import java.util.List;

import static com.pelneto.auditor.common.util.ConvertionUtils.values;
import static com.google.common.base.Joiner.on;

public class AuditorSettingsTransformer implements Transformer {

    private final SettingsService settingsService;

    public AuditorSettingsTransformer(SettingsService settingsService) {
        this.settingsService = settingsService;
    }

    @Override
    public List<String> transform(List<String> args) {
        Settings settings = settingsService.getSettings();

        // toDays truncates, so a period of 36 hours reports 1 day.
        long retentionPeriodDays = settings.getRetentionPeriod().toDays();
        // Zero means unlimited. Only values above 1 get the plural, so 1 gives "1 day" and 30
        // gives "30 days".
        String retentionPeriod = retentionPeriodDays == 0 ? "unlimited" : retentionPeriodDays + " day";
        if (retentionPeriodDays > 1) {
            retentionPeriod += "s";
        }

        // Notified users are joined by username with ", ", and an empty list gives "". Syslog
        // facility and level are stored as numeric codes and turned into labels here.
        return values(
                retentionPeriod,
                settings.getNumberOfEventsPerPage(),
                settings.isSystemAdminAccessOnly(),
                on(", ").join(Lists.transform(settings.getNotifiedUsers(), User::getUsername)),
                settings.isWriteToFile(),
                settings.getFilePath(),
                settings.isWriteToSyslog(),
                settings.getSyslogHost(),
                Facility.fromNumericalCode(settings.getSyslogFacility()).label(),
                Severity.fromNumericalCode(settings.getSyslogLevel()).label()
        );
    }

}
