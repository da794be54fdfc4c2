/*
 * In-memory DataLayer over a fixed list of seven sample events. writeEvent and deleteEvents only
 * log, and readEvents returns the whole list whatever the criteria. readPagedEvents filters the
 * list through matches, then cuts a page with the same offset arithmetic as the database version.
 * matches applies each set criteria field exactly and the search query as a case-insensitive
 * substring test.
 */
package com.pelneto.auditor.common.database;

import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.EventDetail;
import com.pelneto.auditor.common.PagedEvents;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

/**
 * Fake data layer returning a fixed set of sample events.
 */
public class FakeDataLayerImpl implements DataLayer {

    private static final FormattingLogger log = FormattingLogger.getLogger(FakeDataLayerImpl.class);

    /**
     * A fixed instant, so the sample times and any time filters give the same results on every
     * run.
     */
    private static final Instant NOW = Instant.parse("2015-08-23T00:00:00Z");
    private static final Duration HOUR = Duration.ofHours(1);
    private static final Duration DAY = Duration.ofDays(1);
    private static final Duration WEEK = Duration.ofDays(7);

    /**
     * Events repeat in groups with equal times, so time filters return several rows.
     */
    private static final List<Event> EVENTS = ImmutableList.of(
            new Event("adam", "203.0.113.4", NOW.minus(HOUR), "Users", "User created", "max", ImmutableList.of(
                    new EventDetail("User id", null, "max", false),
                    new EventDetail("User name", null, "Max Braverman", false),
                    new EventDetail("Email", null, "max@family.example", false)
            )),
            new Event("adam", "203.0.113.4", NOW.minus(HOUR), "Users", "User created", "max", ImmutableList.of(
                    new EventDetail("User id", null, "max", false),
                    new EventDetail("User name", null, "Max Braverman", false),
                    new EventDetail("Email", null, "max@family.example", false)
            )),
            new Event("adam", "203.0.113.4", NOW.minus(HOUR), "Users", "User created", "max", ImmutableList.of(
                    new EventDetail("User id", null, "max", false),
                    new EventDetail("User name", null, "Max Braverman", false),
                    new EventDetail("Email", null, "max@family.example", false)
            )),
            new Event("julia", "10.0.0.7", NOW.minus(DAY), "Spaces", "Space details edited", "FAMILY", ImmutableList.of(
                    new EventDetail("Space name", "My Cool Family", "My Crazy Family", true)
            )),
            new Event("julia", "10.0.0.7", NOW.minus(DAY), "Spaces", "Space details edited", "FAMILY", ImmutableList.of(
                    new EventDetail("Space name", "My Cool Family", "My Crazy Family", true)
            )),
            new Event("julia", "10.0.0.7", NOW.minus(DAY), "Spaces", "Space details edited", "FAMILY", ImmutableList.of(
                    new EventDetail("Space name", "My Cool Family", "My Crazy Family", true)
            )),
            new Event("adam", "203.0.113.4", NOW.minus(WEEK), "Users", "User created", "haddie", ImmutableList.of(
                    new EventDetail("User id", null, "haddie", false),
                    new EventDetail("User name", null, "Haddie Braverman", false),
                    new EventDetail("Email", null, "haddie@family.example", false)
            ))
    );

    @Override
    public void writeEvent(Event event) {
        log.debug("PRETEND INSERTING EVENT %s", event);
    }

    @Override
    public List<Event> readEvents(EventCriteria criteria) {
        log.debug("RETURN EVENTS %s", EVENTS);
        return EVENTS;
    }

    @Override
    public PagedEvents readPagedEvents(EventCriteria criteria, int pageNumber, int numberOfResultsPerPage) {
        List<Event> events = filterEvents(criteria);
        // Example: page 2 of 3 per page over 7 matches gives start 3 and end 6; page 3 gives start
        // 6 and end 7.
        int startIndex = Math.min(events.size(), Math.max(0, (pageNumber - 1) * numberOfResultsPerPage));
        int endIndex = Math.min(startIndex + numberOfResultsPerPage, events.size());
        // A view of the filtered list, not a copy.
        List<Event> pagedEvents = events.subList(startIndex, endIndex);
        log.debug("RETURN EVENTS [%d:%d] %s", startIndex, endIndex, pagedEvents);
        return new PagedEvents(pagedEvents, startIndex, endIndex, pageNumber, numberOfResultsPerPage, events.size());
    }

    private List<Event> filterEvents(EventCriteria criteria) {
        List<Event> filteredEvents = Lists.newArrayList();
        for (Event event : EVENTS) {
            if (matches(event, criteria)) {
                filteredEvents.add(event);
            }
        }
        return filteredEvents;
    }

    private boolean matches(Event event, EventCriteria criteria) {
        // Every criteria field that is set must match exactly, or by containment for interval and
        // value lists; one mismatch rejects the event.
        if (criteria.getTime() != null && !criteria.getTime().equals(event.getTime())
                || criteria.getCategories() != null && !criteria.getCategories().contains(event.getCategory())
                || criteria.getSummaries() != null && !criteria.getSummaries().contains(event.getSummary())
                || criteria.getObjects() != null && !criteria.getObjects().contains(event.getObject())
                || criteria.getAuthors() != null && !criteria.getAuthors().contains(event.getAuthor())
                || criteria.getIpAddresses() != null && !criteria.getIpAddresses().contains(event.getIpAddress())
                || criteria.getInterval() != null && !criteria.getInterval().contains(event.getTime())) {
            return false;
        }
        // The search query is then satisfied if any detail contains it; a null query passes at the
        // first detail.
        for (EventDetail detail : event.getDetails()) {
            if (matches(detail, criteria)) {
                // If ANY details match or event itself matches, the event matches
                return true;
            }
        }
        // Otherwise one of the event's own fields must contain it; an event with no details and a
        // null query passes here.
        String q = criteria.getSearchQuery();
        return contains(event.getAuthor(), q)
                || contains(event.getCategory(), q)
                || contains(event.getSummary(), q)
                || contains(event.getObject(), q)
                || contains(event.getIpAddress(), q);
    }

    private boolean matches(EventDetail detail, EventCriteria criteria) {
        String q = criteria.getSearchQuery();
        return contains(detail.getName(), q)
                || contains(detail.getOldValue(), q)
                || contains(detail.getNewValue(), q);
    }

    private boolean contains(String value, String q) {
        // A null query matches anything; a null value never matches a set query. Both sides are
        // lower-cased, so "space" matches "Space details edited".
        return q == null || (value != null && value.toLowerCase().contains(q.toLowerCase()));
    }

    @Override
    public void deleteEvents(EventCriteria criteria) {
        log.debug("PRETEND DELETING EVENTS FOR CRITERIA " + criteria);
    }
}
