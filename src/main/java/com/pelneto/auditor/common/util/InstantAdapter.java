/*
 * JAXB adapter that turns Instant values into strings and back with the shared DateFormatter from
 * DateFormatterAccessor, going through a Date in each direction.
 */
package com.pelneto.auditor.common.util;

import java.sql.Date;
import java.time.Instant;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class InstantAdapter extends XmlAdapter<String, Instant>
{
    /**
     * Read once when the adapter is created, so a DateFormatterAccessor must be constructed before
     * any adapter; otherwise this field stays null.
     */
    private DateFormatter formatter = DateFormatterAccessor.getDateFormatter();

    @Override
    public String marshal(Instant v) throws Exception
    {
        return formatter.format(Date.from(v));
    }

    @Override
    public Instant unmarshal(String v) throws Exception
    {
        return formatter.parse(v).toInstant();
    }
}
