/*
 * Implements PluginLicenseManager by always offering the same FakePluginLicense held in a field,
 * and getPluginKey reads its key from that license, so both report one key.
 */
package com.pelneto.auditor.common.testing;

import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

public class FakePluginLicenseManager implements PluginLicenseManager {
    private PluginLicense license = new FakePluginLicense();

    @Override
    public Option<PluginLicense> getLicense() {
        return Option.some(license);
    }

    public String getPluginKey() {
        return license.getPluginKey();
    }
}
