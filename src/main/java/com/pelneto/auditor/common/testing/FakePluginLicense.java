/*
 * Implements the UPM PluginLicense interface with constant answers: a commercial, valid,
 * non-evaluation, non-subscription license with unlimited users, no expiry, no error and a fixed
 * support entitlement number. Every method returns a literal, null or an empty Option, except
 * getPurchaseDate, which delegates to getCreationDate. No state is held, so every instance behaves
 * the same.
 */
package com.pelneto.auditor.common.testing;

import com.atlassian.upm.api.license.entity.Contact;
import com.atlassian.upm.api.license.entity.LicenseError;
import com.atlassian.upm.api.license.entity.LicenseType;
import com.atlassian.upm.api.license.entity.Organization;
import com.atlassian.upm.api.license.entity.Partner;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.google.common.collect.ImmutableList;

import org.joda.time.DateTime;
import org.joda.time.Period;

public class FakePluginLicense implements PluginLicense {
    public Iterable<Contact> getContacts() {
        return ImmutableList.of();
    }

    public DateTime getCreationDate() {
        // The string carries no offset, so Joda's parse places it in the JVM's default time zone
        // and the resulting instant depends on that setting; each call parses again and returns a
        // new DateTime.
        return DateTime.parse("2015-10-14T08:00:00");
    }

    public String getDescription() {
        return "License description";
    }

    @Override
    public Option<LicenseError> getError() {
        return Option.none();
    }

    @Override
    public Option<DateTime> getExpiryDate() {
        return Option.none();
    }

    @Override
    public LicenseType getLicenseType() {
        return LicenseType.COMMERCIAL;
    }

    public Option<Integer> getLicenseVersion() {
        return Option.none();
    }

    public Option<DateTime> getMaintenanceExpiryDate() {
        return Option.none();
    }

    public Option<Integer> getMaximumNumberOfUsers() {
        return Option.none();
    }

    public Organization getOrganization() {
        // Unlike the other absent values, which come back as empty Options, the organization is
        // plain null, so callers must check for null here.
        return null;
    }

    public Option<Partner> getPartner() {
        return Option.none();
    }

    @Override
    public String getPluginKey() {
        return "com.enhancer.cool-plugin";
    }

    public String getPluginName() {
        return "Cool Plugin";
    }

    public DateTime getPurchaseDate() {
        // Delegating keeps purchase and creation dates always equal.
        return getCreationDate();
    }

    public String getRawLicense() {
        return "Raw license";
    }

    public String getServerId() {
        return "Server id";
    }

    @Override
    public Option<String> getSupportEntitlementNumber() {
        // This is the one optional value that is present rather than none.
        return Option.some("SEN-1234567");
    }

    public Option<Period> getTimeBeforeExpiry() {
        return Option.none();
    }

    public Option<Period> getTimeBeforeMaintenanceExpiry() {
        return Option.none();
    }

    public boolean isEmbeddedWithinHostLicense() {
        return false;
    }

    @Override
    public boolean isEvaluation() {
        return false;
    }

    public boolean isMaintenanceExpired() {
        return false;
    }

    public boolean isSubscription() {
        return false;
    }

    public boolean isUnlimitedNumberOfUsers() {
        // Unlimited users matches getMaximumNumberOfUsers returning none.
        return true;
    }

    @Override
    public boolean isValid() {
        // Being valid agrees with getError returning none.
        return true;
    }
}
