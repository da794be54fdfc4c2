// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.upm.api.license.entity;

import com.atlassian.upm.api.util.Option;

public interface PluginLicense {
    String getPluginKey();
    boolean isValid();
    boolean isEvaluation();
    LicenseType getLicenseType();
    Option<LicenseError> getError();
    Option<?> getExpiryDate();
    Option<String> getSupportEntitlementNumber();
}
