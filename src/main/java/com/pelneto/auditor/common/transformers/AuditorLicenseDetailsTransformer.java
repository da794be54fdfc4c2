/*
 * Reports the auditor's own license as three values: license type, formatted expiry date and
 * support entitlement number. transform reads the license from PluginLicenseManager. getExpiryDate
 * copes with two shapes of the license API, and a failed reflective call yields a null expiry date
 * rather than an exception.
 */
package com.pelneto.auditor.common.transformers;

import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.pelneto.auditor.common.util.DateFormatter;
import com.pelneto.auditor.common.util.FormattingLogger;

import java.lang.reflect.Method;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import static com.pelneto.auditor.common.util.ConvertionUtils.nullValues;
import static com.pelneto.auditor.common.util.ConvertionUtils.values;

public class AuditorLicenseDetailsTransformer implements Transformer {

    private static final FormattingLogger log = FormattingLogger.getLogger(AuditorLicenseDetailsTransformer.class);

    private final PluginLicenseManager pluginLicenseManager;
    private final DateFormatter dateFormatter;

    public AuditorLicenseDetailsTransformer(DateFormatter dateFormatter,
                                            PluginLicenseManager pluginLicenseManager) {
        this.dateFormatter = dateFormatter;
        this.pluginLicenseManager = pluginLicenseManager;
    }

    /**
     * The args are ignored; the values come entirely from the installed license.
     */
    @Override
    public List<String> transform(List<String> args) {
        Option<PluginLicense> licenseOption = pluginLicenseManager.getLicense();
        PluginLicense license = null;
        if (licenseOption.isDefined()) {
            license = licenseOption.get();
        }
        // With no license, three nulls are returned, matching the three values below.
        if (license == null) {
            return nullValues(3);
        }

        String expiryDate = getExpiryDate(license);

        // An evaluation license reports "Evaluation" whatever its license type is.
        String type = license.isEvaluation() ? "Evaluation" : license.getLicenseType().name();

        // An undefined support entitlement number becomes null.
        String supportNumber =
                license.getSupportEntitlementNumber().isDefined() ? license.getSupportEntitlementNumber().get() : null;

        return values(type,
                expiryDate,
                supportNumber);
    }

    /**
     * Returns null when reflection fails, so transform still returns the other two values.
     */
    private String getExpiryDate(PluginLicense license) {
        String expiryDate;
        // The direct call to getExpiryDate throws NoSuchMethodError at run time when the loaded
        // PluginLicense class lacks that method, which sends control to the fallback below.
        try {
            // Older API: the expiry date object exposes getMillis()
            Object dateTimeObject = license.getExpiryDate().get();

            long millis;
            try {
                // The date object's type is not referenced directly, so its epoch milliseconds are
                // read reflectively.
                Method getMillis = dateTimeObject.getClass().getMethod("getMillis");
                millis = (long) getMillis.invoke(dateTimeObject);
            } catch (ReflectiveOperationException e) {
                log.error(e, "Error occured while getting Auditor plugin expiry date");
                return null;
            }

            Date dateTime = new Date(millis);
            expiryDate = dateFormatter.format(dateTime);
        } catch (NoSuchMethodError e) {
            // Newer API: getExpiryDate() is absent, the date is read via getExpiryZonedDate()
            Optional<ZonedDateTime> expiryZonedDate;
            try {
                // Called reflectively, so no direct reference to getExpiryZonedDate is needed.
                Method method = license.getClass().getMethod("getExpiryZonedDate");
                expiryZonedDate = (Optional) method.invoke(license);
            } catch (ReflectiveOperationException ex) {
                log.error(ex, "Error occured while getting Auditor plugin expiry date");
                return null;
            }

            // An empty Optional gives a null expiry date.
            expiryDate = expiryZonedDate.map(zonedDateTime -> dateFormatter.format(Date.from(zonedDateTime.toInstant())))
                                        .orElse(null);
        }
        return expiryDate;
    }

}
