/*
 * Stores Settings as strings in SAL global plugin settings, one key per field, and reads them back
 * into a Settings object whose defaults cover any missing key. Both getSettings and setSettings
 * run inside the transaction template and fetch a fresh global settings object each time. Reading
 * also migrates old syslog severity and facility codes and writes the new codes back, so a read
 * can change stored data. Notified users are kept as a list of strings encoded by userToString and
 * decoded by userFromString. After a save, observers registered on the inherited Observable are
 * notified.
 */
package com.pelneto.auditor.common.settings;

import com.atlassian.sal.api.pluginsettings.PluginSettings;
import com.atlassian.sal.api.pluginsettings.PluginSettingsFactory;
import com.atlassian.sal.api.transaction.TransactionCallback;
import com.atlassian.sal.api.transaction.TransactionTemplate;
import com.cloudbees.syslog.Facility;
import com.cloudbees.syslog.Severity;
import com.pelneto.auditor.common.User;
import com.pelneto.auditor.common.UserImpl;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Function;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersistentSettingsServiceImpl extends SettingsService {

    /**
     * Used only to report a stored user string that fails to parse.
     */
    private static final FormattingLogger log = FormattingLogger.getLogger(PersistentSettingsServiceImpl.class);

    /**
     * Short field names that getParameterKey turns into full stored keys; getSettings and
     * setSettings must use the same constant for a field.
     */
    private static final String RETENTION_PERIOD_PARAM = "retentionPeriod";
    private static final String NUMBER_OF_EVENTS_PER_PAGE_PARAM = "numberOfEventsPerPage";
    private static final String SYSTEM_ADMIN_ACCESS_ONLY = "systemAdminAccessOnly";
    private static final String NOTIFIED_USERS = "notifiedUsers";
    private static final String WRITE_TO_SYSLOG = "writeToSyslog";
    private static final String SYSLOG_HOST = "syslogHost";
    private static final String SYSLOG_FACILITY = "syslogFacility";
    private static final String SYSLOG_LEVEL = "syslogLevel";
    private static final String WRITE_TO_FILE = "writeToFile";
    private static final String FILE_PATH = "filePath";

    // old severity level codes to new "Severity" codes
    public static final ImmutableMap<Integer,Integer> OLD_TO_NEW_SEVERITY_MAP =
            new ImmutableMap.Builder<Integer, Integer>()
                    .put(10000, Severity.DEBUG.numericalCode())
                    .put(20000, Severity.INFORMATIONAL.numericalCode())
                    .put(30000, Severity.WARNING.numericalCode())
                    .put(40000, Severity.ERROR.numericalCode())
                    .put(50000, Severity.EMERGENCY.numericalCode())
                    .build();

    // old facility constants to new "Facility" codes
    private static final ImmutableMap<Integer,Integer> OLD_TO_NEW_FACILITY_MAP =
            new ImmutableMap.Builder<Integer, Integer>()
                    .put(0, Facility.KERN.numericalCode())
                    .put(8, Facility.USER.numericalCode())
                    .put(16, Facility.MAIL.numericalCode())
                    .put(24, Facility.DAEMON.numericalCode())
                    .put(32, Facility.AUTH.numericalCode())
                    .put(40, Facility.SYSLOG.numericalCode())
                    .put(48, Facility.LPR.numericalCode())
                    .put(56, Facility.NEWS.numericalCode())
                    .put(64, Facility.UUCP.numericalCode())
                    .put(72, Facility.CRON.numericalCode())
                    .put(80, Facility.AUTHPRIV.numericalCode())
                    .put(88, Facility.FTP.numericalCode())
                    .put(128, Facility.LOCAL0.numericalCode())
                    .put(136, Facility.LOCAL1.numericalCode())
                    .put(144, Facility.LOCAL2.numericalCode())
                    .put(152, Facility.LOCAL3.numericalCode())
                    .put(160, Facility.LOCAL4.numericalCode())
                    .put(168, Facility.LOCAL5.numericalCode())
                    .put(176, Facility.LOCAL6.numericalCode())
                    .put(184, Facility.LOCAL7.numericalCode())
                    .build();

    /**
     * Asked for a global settings object on every read and write; nothing is cached between calls.
     */
    private final PluginSettingsFactory pluginSettingsFactory;

    private final TransactionTemplate transactionTemplate;

    public PersistentSettingsServiceImpl(final PluginSettingsFactory pluginSettingsFactory,
                                         final TransactionTemplate transactionTemplate) {
        this.pluginSettingsFactory = pluginSettingsFactory;
        this.transactionTemplate = transactionTemplate;
    }

    @Override
    public Settings getSettings() {
        // All reads run in one transaction, so the migration writes below happen in the same
        // transaction as the reads.
        return transactionTemplate.execute(new TransactionCallback<Settings>() {

            @Override
            public Settings doInTransaction() {
                PluginSettings pluginSettings = pluginSettingsFactory.createGlobalSettings();

                // Starts from the field initializers in Settings; each block below overrides a
                // field only when its key is present, so an install with nothing saved reads as
                // all defaults.
                Settings settings = new Settings();

                String retentionPeriodString = (String) pluginSettings.get(getParameterKey(RETENTION_PERIOD_PARAM));
                if (retentionPeriodString != null) {
                    // setSettings stores ISO-8601 text, e.g. "PT8760H" for the 365-day default;
                    // malformed text throws DateTimeParseException out of getSettings.
                    settings.setRetentionPeriod(Duration.parse(retentionPeriodString));
                }
                String numberOfEventsPerPageString = (String) pluginSettings.get(getParameterKey(NUMBER_OF_EVENTS_PER_PAGE_PARAM));
                if (numberOfEventsPerPageString != null) {
                    // Non-numeric text throws NumberFormatException instead of falling back to the
                    // default.
                    settings.setNumberOfEventsPerPage(Integer.parseInt(numberOfEventsPerPageString));
                }
                String systemAdminAccessOnlyString = (String) pluginSettings.get(getParameterKey(SYSTEM_ADMIN_ACCESS_ONLY));
                if (systemAdminAccessOnlyString != null) {
                    // Boolean.valueOf gives true only for "true" in any letter case; any other
                    // text reads as false.
                    settings.setSystemAdminAccessOnly(Boolean.valueOf(systemAdminAccessOnlyString));
                }
                // Unchecked cast: the value is expected to be the list of encoded strings that
                // setSettings writes.
                List<String> notifiedUsersStrings = (List<String>) pluginSettings.get(getParameterKey(NOTIFIED_USERS));
                if (notifiedUsersStrings != null) {
                    // Lists.transform returns a lazy view, so each entry is decoded again on every
                    // access, and an entry userFromString cannot parse appears as a null element.
                    settings.setNotifiedUsers(Lists.transform(notifiedUsersStrings, new Function<String,User>() {
                        @Override
                        public User apply(String s) {
                            return userFromString(s);
                        }
                    }));
                }
                String writeToSyslogString = (String) pluginSettings.get(getParameterKey(WRITE_TO_SYSLOG));
                if (writeToSyslogString != null) {
                    settings.setWriteToSyslog(Boolean.valueOf(writeToSyslogString));
                }
                String syslogHostString = (String) pluginSettings.get(getParameterKey(SYSLOG_HOST));
                if (syslogHostString != null) {
                    settings.setSyslogHost(syslogHostString);
                }
                String syslogFacilityString = (String) pluginSettings.get(getParameterKey(SYSLOG_FACILITY));
                // Both are read before the level is handled, because translating the level may
                // replace the facility string used further down.
                String syslogLevelString = (String) pluginSettings.get(getParameterKey(SYSLOG_LEVEL));

                if (syslogLevelString != null) {
                    // Old codes are the five keys of OLD_TO_NEW_SEVERITY_MAP; any other number is
                    // taken as already new and used unchanged.
                    int syslogLevel = Integer.parseInt(syslogLevelString);
                    // translate old severity codes to new
                    if (OLD_TO_NEW_SEVERITY_MAP.containsKey(syslogLevel)) {
                        // Example: a stored level "20000" with facility "8" becomes the codes of
                        // Severity.INFORMATIONAL and Facility.USER, and both are saved back.
                        syslogLevel = OLD_TO_NEW_SEVERITY_MAP.get(syslogLevel);
                        // Once the new code is written back, later reads find no old level, so
                        // this block and the facility translation inside it run only once per
                        // stored value.
                        pluginSettings.put(getParameterKey(SYSLOG_LEVEL), String.valueOf(syslogLevel));

                        // if we translated the severity, also translate an old facility code
                        if (syslogFacilityString != null) {
                            // A facility is translated only together with an old level; next to a
                            // new-style level it is used as stored. Non-numeric text throws here.
                            int syslogFacility = Integer.parseInt(syslogFacilityString);
                            if (OLD_TO_NEW_FACILITY_MAP.containsKey(syslogFacility)) {
                                syslogFacility = OLD_TO_NEW_FACILITY_MAP.get(syslogFacility);
                                // Updating the local string lets the setSyslogFacility call below
                                // use the translated code.
                                syslogFacilityString = String.valueOf(syslogFacility);
                                pluginSettings.put(getParameterKey(SYSLOG_FACILITY), syslogFacilityString);
                            }
                        }
                    }
                    settings.setSyslogLevel(syslogLevel);
                }

                // Runs even when no level is stored, so a facility saved without a level is still
                // applied, untranslated.
                if (syslogFacilityString != null) {
                    settings.setSyslogFacility(Integer.parseInt(syslogFacilityString));
                }
                String writeToFileString = (String) pluginSettings.get(getParameterKey(WRITE_TO_FILE));
                if (writeToFileString != null) {
                    settings.setWriteToFile(Boolean.valueOf(writeToFileString));
                }
                String filePathString = (String) pluginSettings.get(getParameterKey(FILE_PATH));
                if (filePathString != null) {
                    settings.setFilePath(filePathString);
                }

                return settings;
            }
        });
    }

    /**
     * Every key is overwritten, whether it changed or not; a null syslog host or file path removes
     * its key, so it reads back as the default. The retention period and notified users must be
     * non-null, or this throws before observers are told.
     */
    @Override
    public void setSettings(final Settings settings) {
        transactionTemplate.execute(new TransactionCallback<Void>() {
            @Override
            public Void doInTransaction() {
                PluginSettings pluginSettings = pluginSettingsFactory.createGlobalSettings();
                // Duration.toString writes the ISO-8601 text that getSettings reads back with
                // Duration.parse.
                pluginSettings.put(getParameterKey(RETENTION_PERIOD_PARAM), settings.getRetentionPeriod().toString());
                pluginSettings.put(getParameterKey(NUMBER_OF_EVENTS_PER_PAGE_PARAM), String.valueOf(settings.getNumberOfEventsPerPage()));
                pluginSettings.put(getParameterKey(SYSTEM_ADMIN_ACCESS_ONLY), String.valueOf(settings.isSystemAdminAccessOnly()));
                // Copied into an ArrayList so the stored value is a plain list of encoded strings,
                // not a lazy view over the User objects.
                pluginSettings.put(getParameterKey(NOTIFIED_USERS), new ArrayList<String>(Lists.transform(settings.getNotifiedUsers(), new Function<User, String>() {
                    @Override
                    public String apply(User user) {
                        return userToString(user);
                    }
                })));
                pluginSettings.put(getParameterKey(WRITE_TO_SYSLOG), String.valueOf(settings.isWriteToSyslog()));
                pluginSettings.put(getParameterKey(SYSLOG_HOST), settings.getSyslogHost());
                // Facility and level are written as given; no translation is applied on write, so
                // they must already be new-style codes.
                pluginSettings.put(getParameterKey(SYSLOG_FACILITY), String.valueOf(settings.getSyslogFacility()));
                pluginSettings.put(getParameterKey(SYSLOG_LEVEL), String.valueOf(settings.getSyslogLevel()));
                pluginSettings.put(getParameterKey(WRITE_TO_FILE), String.valueOf(settings.isWriteToFile()));
                pluginSettings.put(getParameterKey(FILE_PATH), settings.getFilePath());

                return null;
            }
        });
        // Observable.notifyObservers does nothing unless setChanged was called first, and it
        // clears the flag afterwards; both run only after the transaction callback has completed.
        setChanged();
        notifyObservers();
    }

    /**
     * Joins three key:value pairs with "&"; a null full name or email is written as empty text,
     * e.g. "username:u1&fullName:&email:".
     */
    private String userToString(User user) {
        String fullName = user.getFullName() == null ? "" : user.getFullName();
        String email = user.getEmail() == null ? "" : user.getEmail();
        return String.format("username:%s&fullName:%s&email:%s", user.getUsername(), fullName, email);
    }

    private User userFromString(String s) {
        // The username group may be empty, while fullName and email are optional non-empty groups,
        // so "username:u1&fullName:&email:" decodes to "u1" with null full name and email. The
        // groups are greedy, so a value that itself contains "&email:" is split at its last
        // occurrence.
        Pattern p = Pattern.compile("username:(.*)&fullName:(.+)?&email:(.+)?");
        Matcher m = p.matcher(s);
        // matches() requires the whole string to fit the pattern, not only a prefix.
        if (m.matches()) {
            return new UserImpl(m.group(1), m.group(2), m.group(3));
        } else {
            // Returns null instead of throwing, so one bad entry does not stop the rest of the
            // list from loading; it shows up as a null user.
            log.error("Error reading stored user: " + s);
            return null;
        }
    }

    /**
     * Prefixes the key with the Settings class name, as in
     * "com.pelneto.auditor.common.settings.Settings.syslogHost". Moving or renaming Settings
     * therefore loses every stored value.
     */
    private static final String getParameterKey(String param) {
        return Settings.class.getName() + "." + param;
    }
}
