// Part of the stand-in Confluence host (not the real one): date, time and number formats.
package com.pelneto.standin.services;

import com.atlassian.confluence.core.FormatSettingsManager;

/** Starts with Confluence's default formats. */
public class FormatSettingsManagerImpl implements FormatSettingsManager {
    private volatile String timeFormat = "h:mm a";
    private volatile String dateTimeFormat = "MMM dd, yyyy HH:mm";
    private volatile String dateFormat = "MMM dd, yyyy";
    private volatile String longNumberFormat = "###############";
    private volatile String decimalNumberFormat = "###############.##########";

    @Override
    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    @Override
    public String getDateTimeFormat() {
        return dateTimeFormat;
    }

    public void setDateTimeFormat(String dateTimeFormat) {
        this.dateTimeFormat = dateTimeFormat;
    }

    @Override
    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public String getLongNumberFormat() {
        return longNumberFormat;
    }

    public void setLongNumberFormat(String longNumberFormat) {
        this.longNumberFormat = longNumberFormat;
    }

    @Override
    public String getDecimalNumberFormat() {
        return decimalNumberFormat;
    }

    public void setDecimalNumberFormat(String decimalNumberFormat) {
        this.decimalNumberFormat = decimalNumberFormat;
    }
}
