// Part of the stand-in Confluence host (not the real Confluence): the plug-in licence manager.
package com.pelneto.standin;

import com.atlassian.upm.api.license.PluginLicenseManager;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;

/**
 * The host's {@link PluginLicenseManager}: no licence is installed for the plug-in, ever. Tests that
 * need a licence put the plug-in's own FakePluginLicenseManager in its place
 * ({@link ConfluenceStandIn#replaceHostService}).
 */
public final class NoLicencePluginLicenseManager implements PluginLicenseManager {
    @Override
    public Option<PluginLicense> getLicense() {
        return Option.none();
    }
}
