/*
 * Turns a plugin license from the Universal Plugin Manager API into a LicenseCheckResult with a
 * localized message. checkLicense checks in turn that a license exists and that it is valid. Four
 * LicenseError values map to their own message keys, and every other invalid case gets a generic
 * message. getText looks the keys up in the host application's resource bundle.
 */
package com.pelneto.auditor.common.util;

import com.atlassian.upm.api.license.entity.LicenseError;
import com.atlassian.upm.api.license.entity.PluginLicense;
import com.atlassian.upm.api.util.Option;
import com.pelneto.auditor.common.HostAppService;

import java.util.ResourceBundle;

public class LicenseChecker
{
    private static final String LICENSE_PARAM = "auditor.license";

    private final HostAppService hostAppService;

    public LicenseChecker(HostAppService hostAppService)
    {
        this.hostAppService = hostAppService;
    }

    public LicenseCheckResult checkLicense(final Option<PluginLicense> license)
    {
        // the license has not been set for this product
        if (!license.isDefined())
        {
            return new LicenseCheckResult(false, getText("auditor.license.no.license"));
        }

        // the license has been set to something expired, an invalid type, etc
        if (!license.get().isValid())
        {
            // The generic message stays when no error is reported or when the error is not one of
            // the four handled below.
            String errorMessage = getText("auditor.license.invalid");

            if (license.get().getError().isDefined())
            {
                final LicenseError error = license.get().getError().get();
                switch (error)
                {
                    case EXPIRED:
                    {
                        errorMessage = getText("auditor.license.expired");
                        break;
                    }
                    case USER_MISMATCH:
                    {
                        errorMessage = getText("auditor.license.too.many.users");
                        break;
                    }
                    case VERSION_MISMATCH:
                    {
                        errorMessage = getText("auditor.license.support.expired.for.version");
                        break;
                    }
                    case TYPE_MISMATCH:
                    {
                        errorMessage = getText("auditor.license.type.mismatch");
                        break;
                    }
                    // Any other LicenseError value keeps the generic message set above.
                    default:
                    {
                        break;
                    }
                }
            }

            return new LicenseCheckResult(false, errorMessage);
        }

        // A valid license carries no message.
        return new LicenseCheckResult(true);
    }

    public String getText(final String key)
    {
        final ResourceBundle rb = hostAppService.getResourceBundle();
        // ResourceBundle.getString throws MissingResourceException for an unknown key, so each key
        // used above must exist in the bundle.
        return rb.getString(key);
    }
}
