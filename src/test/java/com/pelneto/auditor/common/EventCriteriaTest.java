/*
 * Checks how EventCriteria.create turns request parameters into search criteria, using a
 * map-backed GenericHttpRequest so no servlet is needed.
 */
package com.pelneto.auditor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelneto.auditor.common.rest.GenericHttpRequest;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import java.time.Instant;
import java.util.Map;

import org.junit.Test;

public class EventCriteriaTest {

    /**
     * getParameter gives the first value of a name, or null when the name is missing.
     */
    private static GenericHttpRequest request(Map<String, String[]> parameters) {
        return new GenericHttpRequest() {
            @Override
            public String getParameter(String name) {
                String[] values = parameters.get(name);
                return values == null ? null : values[0];
            }

            @Override
            public String[] getParameterValues(String name) {
                return parameters.get(name);
            }
        };
    }

    @Test
    public void criteriaAreReadFromRequestParameters() {
        // Users holds three values with a duplicate; only query, fromTime, users and ips are
        // given.
        EventCriteria criteria = EventCriteria.create(request(ImmutableMap.of(
                "query", new String[]{"title"},
                "fromTime", new String[]{"1000"},
                "users", new String[]{"admin", "sysadmin", "admin"},
                "ips", new String[]{"10.0.0.1"})));

        assertEquals("title", criteria.getSearchQuery());
        assertEquals(Instant.ofEpochMilli(1000), criteria.getInterval().getStart());
        // Without toTime the interval runs to the largest millisecond value.
        assertEquals(Instant.ofEpochMilli(Long.MAX_VALUE), criteria.getInterval().getEnd());
        // The repeated admin collapses, leaving two authors.
        assertEquals(ImmutableSet.of("admin", "sysadmin"), criteria.getAuthors());
        assertEquals(ImmutableSet.of("10.0.0.1"), criteria.getIpAddresses());
        // An absent filter is null, not an empty set.
        assertNull(criteria.getCategories());
        assertFalse(criteria.isEmpty());
    }

    @Test
    public void noParametersGiveEmptyCriteria() {
        EventCriteria criteria = EventCriteria.create(request(ImmutableMap.of()));
        // With neither time given there is no interval at all.
        assertNull(criteria.getInterval());
        assertTrue(criteria.isEmpty());
        assertTrue(EventCriteria.ALL.isEmpty());
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericTimeIsRefused() {
        // A non-numeric time throws NumberFormatException instead of being ignored.
        EventCriteria.create(request(ImmutableMap.of("toTime", new String[]{"yesterday"})));
    }
}
