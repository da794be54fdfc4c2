/*
 * Supplies a date format string through getFormat.
 */
package com.pelneto.auditor.common.util;

public interface DateFormatDetails
{
    String getFormat();
}
