/*
 * Converts Joda DateTime values to and from strings for JAXB, using one formatter fetched at
 * construction for both directions.
 */
package com.pelneto.auditor.common.util;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.DateTime;

public class DateTimeAdapter extends XmlAdapter<String, DateTime> {

    private DateFormatter formatter;

    public DateTimeAdapter() {
        this.formatter = DateFormatterAccessor.getDateFormatter();
    }

    @Override
    public String marshal(DateTime v) throws Exception {
        // Only the instant passes through java.util.Date, so the DateTime's own time zone is not
        // carried into the string.
        return formatter.format(v.toDate());
    }

    @Override
    public DateTime unmarshal(String v) throws Exception {
        return new DateTime(formatter.parse(v));
    }
}
