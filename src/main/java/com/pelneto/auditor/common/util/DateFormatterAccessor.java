/*
 * Keeps a DateFormatter in a static field so that code built without injection, such as
 * InstantAdapter, can reach it; constructing an instance replaces the stored formatter.
 */
package com.pelneto.auditor.common.util;

public class DateFormatterAccessor
{
    private static DateFormatter dateFormatter;

    public DateFormatterAccessor(DateFormatter dateFormatter)
    {
        DateFormatterAccessor.dateFormatter = dateFormatter;
    }

    /**
     * Returns null until an instance has been constructed.
     */
    public static DateFormatter getDateFormatter()
    {
        return dateFormatter;
    }
}
