/*
 * Holds an immutable set of search filters, built through the nested Builder or through the create
 * factories. The factories turn loose inputs (nullable times, iterables or HTTP parameters) into
 * builder calls and set only what was supplied, so any filter not supplied stays null. isEmpty
 * reports whether any filter narrows the search.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.rest.GenericHttpRequest;
import com.pelneto.auditor.common.util.Objects;
import com.google.common.collect.ImmutableSet;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Search criteria defined from FE.
 */
public class EventCriteria {

    /**
     * Every filter is null here, so isEmpty returns true for it. The cast selects the
     * single-string create overload.
     */
    public static final EventCriteria ALL = create((String) null);

    /**
     * Mutable accumulator. Each setter returns the builder for chaining, and calling the same
     * setter again replaces the earlier value.
     */
    public static class Builder {
        private String searchQuery;
        private Interval interval;
        private Set<String> categories;
        private Set<String> summaries;
        private Set<String> objects;
        private Instant time;
        private Set<String> authors;
        private Set<String> ips;

        public Builder setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public Builder setInterval(Interval interval) {
            this.interval = interval;
            return this;
        }

        /**
         * Each set setter copies its input into an ImmutableSet. Duplicates collapse, and a null
         * iterable or a null element throws NullPointerException.
         */
        public Builder setAuthors(Iterable<String> authors) {
            this.authors = ImmutableSet.copyOf(authors);
            return this;
        }

        public Builder setIps(Iterable<String> ips) {
            this.ips = ImmutableSet.copyOf(ips);
            return this;
        }

        public Builder setCategories(Iterable<String> categories) {
            this.categories = ImmutableSet.copyOf(categories);
            return this;
        }

        public Builder setSummaries(Iterable<String> summaries) {
            this.summaries = ImmutableSet.copyOf(summaries);
            return this;
        }

        public Builder setObjects(Iterable<String> objects) {
            this.objects = ImmutableSet.copyOf(objects);
            return this;
        }

        /**
         * An exact timestamp filter stored separately from interval; nothing here prevents setting
         * both.
         */
        public Builder setTime(Instant time) {
            this.time = time;
            return this;
        }

        public EventCriteria build() {
            return new EventCriteria(this);
        }
    }

    /**
     * Each field stays null when its builder setter was never called. The sets are the immutable
     * copies made by the builder.
     */
    @Nullable
    private final String searchQuery;
    @Nullable
    private final Interval interval;
    @Nullable
    private final Set<String> authors;
    @Nullable
    private final Set<String> ips;
    @Nullable
    private final Set<String> categories;
    @Nullable
    private final Set<String> summaries;
    @Nullable
    private final Set<String> objects;
    @Nullable
    private final Instant time;

    private EventCriteria(Builder builder) {
        this.searchQuery = builder.searchQuery;
        this.interval = builder.interval;
        this.authors = builder.authors;
        this.ips = builder.ips;
        this.categories = builder.categories;
        this.summaries = builder.summaries;
        this.objects = builder.objects;
        this.time = builder.time;
    }

    /**
     * The interval runs from epoch millisecond 0 to the epoch milliseconds of time, which must be
     * non-null.
     */
    public static EventCriteria before(Instant time) {
        return new Builder().setInterval(new Interval(0, time.toEpochMilli())).build();
    }

    /**
     * Create {@code EventCriteria} based on just search query.
     */
    public static EventCriteria create(String searchQuery) {
        return new Builder().setSearchQuery(searchQuery).build();
    }

    /**
     * Create {@code EventCriteria} based on search query and event details.
     */
    public static EventCriteria create(@Nullable String searchQuery, @Nullable Long fromTime, @Nullable Long toTime,
                                       @Nullable Iterable<String> users, @Nullable Iterable<String> ips,
                                       @Nullable Iterable<String> categories, @Nullable Iterable<String> summaries,
                                       @Nullable Iterable<String> objects) {
        Builder builder = new Builder();
        builder.setSearchQuery(searchQuery);
        // An interval is set when either bound is given, and a missing bound widens to 0 or
        // Long.MAX_VALUE. Example: fromTime 1000 with no toTime gives Interval(1000,
        // Long.MAX_VALUE).
        if (fromTime != null || toTime != null) {
            long from = fromTime == null ? 0 : fromTime;
            long to = toTime == null ? Long.MAX_VALUE : toTime;
            builder.setInterval(new Interval(from, to));
        }
        // A null iterable is skipped, so the filter stays null. An empty iterable becomes an empty
        // set, and isEmpty treats the two alike.
        if (users != null) {
            builder.setAuthors(users);
        }
        if (ips != null) {
            builder.setIps(ips);
        }
        if (categories != null) {
            builder.setCategories(categories);
        }
        if (summaries != null) {
            builder.setSummaries(summaries);
        }
        if (objects != null) {
            builder.setObjects(objects);
        }
        return builder.build();
    }

    /**
     * Reads query, fromTime and toTime, plus the multi-valued users, ips, categories, summaries
     * and objects parameters. Absent parameters become null and are left unset.
     */
    public static EventCriteria create(GenericHttpRequest request) {
        final String query = request.getParameter("query");
        final String toTimeString = request.getParameter("toTime");
        // Long.parseLong throws NumberFormatException for a value that is present but not numeric,
        // so a malformed toTime or fromTime fails the whole call.
        final Long toTime = toTimeString == null ? null : Long.parseLong(toTimeString);
        final String fromTimeString = request.getParameter("fromTime");
        final Long fromTime = fromTimeString == null ? null : Long.parseLong(fromTimeString);

        final String[] usersArray = request.getParameterValues("users");
        List<String> users = usersArray == null ? null : Arrays.asList(usersArray);
        final String[] ipsArray = request.getParameterValues("ips");
        List<String> ips = ipsArray == null ? null : Arrays.asList(ipsArray);
        final String[] categoriesArray = request.getParameterValues("categories");
        List<String> categories = categoriesArray == null ? null : Arrays.asList(categoriesArray);
        final String[] summariesArray = request.getParameterValues("summaries");
        List<String> summaries = summariesArray == null ? null : Arrays.asList(summariesArray);
        final String[] objectsArray = request.getParameterValues("objects");
        List<String> objects = objectsArray == null ? null : Arrays.asList(objectsArray);

        return EventCriteria.create(query, fromTime, toTime, users, ips, categories, summaries, objects);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * True only when no filter narrows the search. A null or empty query or set counts as empty,
     * but interval and time count as set whenever they are non-null, even Interval(0,
     * Long.MAX_VALUE).
     */
    public boolean isEmpty() {
        return (searchQuery == null || searchQuery.isEmpty()) &&
                (authors == null || authors.isEmpty()) &&
                (ips == null || ips.isEmpty()) &&
                (categories == null || categories.isEmpty()) &&
                (summaries == null || summaries.isEmpty()) &&
                (objects == null || objects.isEmpty()) &&
                (interval == null) &&
                (time == null);
    }

    @Nullable
    public String getSearchQuery() {
        return searchQuery;
    }

    @Nullable
    public Interval getInterval() {
        return interval;
    }

    @Nullable
    public Set<String> getAuthors() {
        return authors;
    }

    /**
     * Returns the set filled by Builder.setIps.
     */
    @Nullable
    public Set<String> getIpAddresses() {
        return ips;
    }

    @Nullable
    public Set<String> getCategories() {
        return categories;
    }

    @Nullable
    public Set<String> getSummaries() {
        return summaries;
    }

    @Nullable
    public Set<String> getObjects() {
        return objects;
    }

    @Nullable
    public Instant getTime() {
        return time;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("searchQuery", searchQuery)
                .add("interval", interval)
                .add("time", time)
                .add("categories", categories)
                .add("summaries", summaries)
                .add("objects", objects)
                .add("authors", authors)
                .add("ips", ips).toString();
    }
}
