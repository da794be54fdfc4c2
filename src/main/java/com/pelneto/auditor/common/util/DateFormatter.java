/*
 * Converts between Date values and strings in both directions; parsing can fail with
 * ParseException.
 */
package com.pelneto.auditor.common.util;

import java.text.ParseException;
import java.util.Date;

public interface DateFormatter
{
    String format(Date date);

    Date parse(String date) throws ParseException;
}
