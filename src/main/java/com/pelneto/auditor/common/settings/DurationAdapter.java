/*
 * Converts a Duration to and from a whole count of seconds for JAXB binding; marshalling drops any
 * fraction of a second.
 */
package com.pelneto.auditor.common.settings;

import java.time.Duration;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class DurationAdapter extends XmlAdapter<Long,Duration> {

    @Override
    public Long marshal(Duration v) throws Exception {
        return v.getSeconds();
    }

    @Override
    public Duration unmarshal(Long v) throws Exception {
        return Duration.ofSeconds(v);
    }
}
