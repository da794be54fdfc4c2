package com.pelneto.auditor.common.util;

/**
 * Outcome of a license check: whether it passed and, when it did not, why.
 */
public class LicenseCheckResult {
    private final boolean ok;
    private final String message;

    public LicenseCheckResult(boolean ok) {
        this(ok, null);
    }

    public LicenseCheckResult(boolean ok, String message) {
        this.ok = ok;
        this.message = message;
    }

    public boolean isOk() {
        return ok;
    }

    public String getMessage() {
        return message;
    }
}
