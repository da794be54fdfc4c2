/*
 * Maps a Joda Duration to whole standard 24-hour days for JAXB, and back.
 */
package com.pelneto.auditor.common.util;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.joda.time.Duration;

public class DurationAdapter extends XmlAdapter<Long, Duration> {

    @Override
    public Long marshal(Duration v) throws Exception {
        // Truncates partial days, so 36 hours marshals to 1 and unmarshals to 24 hours.
        return v.getStandardDays();
    }

    @Override
    public Duration unmarshal(Long v) throws Exception {
        return Duration.standardDays(v);
    }
}
