/*
 * Builds a new SimpleDateFormat on every call from the pattern DateFormatDetails returns at that
 * moment. A changed host pattern therefore takes effect at once, and no formatter instance is
 * shared between calls or threads.
 */
package com.pelneto.auditor.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats and parses dates with the pattern that the host application currently uses.
 */
public class DateFormatterImpl implements DateFormatter {
    private final DateFormatDetails dateFormatDetails;

    public DateFormatterImpl(DateFormatDetails dateFormatDetails) {
        this.dateFormatDetails = dateFormatDetails;
    }

    @Override
    public String format(Date date) {
        return new SimpleDateFormat(dateFormatDetails.getFormat()).format(date);
    }

    @Override
    public Date parse(String date) throws ParseException {
        return new SimpleDateFormat(dateFormatDetails.getFormat()).parse(date);
    }
}
