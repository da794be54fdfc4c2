// Part of the stand-in Confluence host (not the real one): Confluence's own licence.
package com.pelneto.standin.services;

import com.atlassian.extras.api.ProductLicense;

/**
 * Looked up by name ("licenseService") and called by reflection (retrieve()), so it has no
 * interface and must stay public.
 */
public class LicenseService {
    private volatile ProductLicense license;

    public LicenseService(ProductLicense license) {
        this.license = license;
    }

    /** The installed licence, or null when there is none. */
    public ProductLicense retrieve() {
        return license;
    }

    public void install(ProductLicense license) {
        this.license = license;
    }
}
