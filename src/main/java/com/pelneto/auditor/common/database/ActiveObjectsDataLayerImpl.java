/*
 * Stores audit events through Active Objects and reads, pages and deletes them. Each Event becomes
 * one EventEntity row plus one DetailEntity row per detail, linked by EVENT_ID, and
 * convertFromEntity rebuilds the Event on the way back. filter turns an EventCriteria into the
 * WHERE clause shared by reads, counts and deletes, so a page and its total count see the same
 * rows. As an observer of SettingsService, update purges events older than the retention period
 * each time the settings notify.
 */
package com.pelneto.auditor.common.database;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.EventDetail;
import com.pelneto.auditor.common.PagedEvents;
import com.pelneto.auditor.common.ao.DetailEntity;
import com.pelneto.auditor.common.ao.EventEntity;
import com.pelneto.auditor.common.settings.SettingsService;
import com.pelneto.auditor.common.util.FormattingLogger;
import com.pelneto.auditor.common.util.PaginationUtils;
import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import net.java.ao.Query;

/**
 * AO implementation of the DataLayer interface.
 * <p>
 * Uses AO for DB calls and data type conversions.
 */
public class ActiveObjectsDataLayerImpl implements DataLayer, Observer {

    private static final FormattingLogger log = FormattingLogger.getLogger(ActiveObjectsDataLayerImpl.class);

    private final ActiveObjects ao;
    private final SettingsService settingsService;

    public ActiveObjectsDataLayerImpl(ActiveObjects ao, SettingsService settingsService) {
        // A null ao fails here at construction rather than on the first database call.
        this.ao = Preconditions.checkNotNull(ao);
        this.settingsService = settingsService;
        // This registration is what makes update run, and so what triggers retention purges.
        settingsService.addObserver(this);
    }

    @Override
    public void writeEvent(Event event) {
        EventEntity entity = saveAsEntity(event);
        log.debug("Saved entity %s", entity);
    }

    @Override
    public List<Event> readEvents(EventCriteria criteria) {
        // Newest first, as DataLayer promises.
        Query query = filter(Query.select(), criteria).order("EVENT_TIME DESC");
        EventEntity[] entities = ao.find(EventEntity.class, query);
        List<Event> events = Lists.newArrayList();
        for (EventEntity entity : entities) {
            events.add(convertFromEntity(entity));
        }
        return events;
    }

    @Override
    public PagedEvents readPagedEvents(EventCriteria criteria, int pageNumber, int numberOfResultsPerPage) {
        // Total match
        Query countQuery = filter(Query.select(), criteria);
        // The total comes from the same filter with no order or limit, so it counts every match,
        // not just one page.
        int totalEventCount = ao.count(EventEntity.class, countQuery);
        // Page offsets
        int startIndex = Math.min(totalEventCount, Math.max(0, (pageNumber - 1) * numberOfResultsPerPage));
        int endIndex = Math.min(startIndex + numberOfResultsPerPage, totalEventCount);
        // Actual events
        Query pagedQuery = filter(Query.select(), criteria).order("EVENT_TIME DESC")
                .limit(numberOfResultsPerPage).offset(startIndex);
        // Same filter and order as the count, limited and offset so the rows match startIndex
        // onward.
        EventEntity[] entities = ao.find(EventEntity.class, pagedQuery);
        List<Event> events = Lists.newArrayList();
        for (EventEntity entity : entities) {
            events.add(convertFromEntity(entity));
        }
        log.debug("Loaded events %s", events);
        return new PagedEvents(events, startIndex, endIndex, pageNumber, numberOfResultsPerPage, totalEventCount);
    }

    /**
     * Applies the given filters to the given query.
     *
     * @param query    to filter
     * @param criteria to filter by
     * @return filtered query
     */
    @VisibleForTesting
    public Query filter(Query query, EventCriteria criteria) {
        // An empty criteria leaves the query without a WHERE clause, so every event matches.
        if (criteria.isEmpty()) {
            return query;
        }

        // Each builder step contributes a condition for one criteria field, and all of them go
        // into a single WHERE clause with its parameter list.
        final Query filteredQuery = FilterQuery.builder()
                .addSqlEventTimeFilteringByTime(criteria.getTime())
                .addSqlEventTimeFilteringByInterval(criteria.getInterval())
                .addInClauseForColumnValues("AUTHOR", criteria.getAuthors())
                .addInClauseForColumnValues("IP_ADDRESS", criteria.getIpAddresses())
                .addInClauseForColumnValues("CATEGORY", criteria.getCategories())
                .addInClauseForColumnValues("SUMMARY", criteria.getSummaries())
                .addInClauseForColumnValues("OBJECT", criteria.getObjects())
                .addSqlFilteringBySearchQuery(criteria.getSearchQuery())
                .build().createAoQuery();

        // The clause text and its parameters are passed to Query.where separately.
        return query.where(filteredQuery.getWhereClause(), filteredQuery.getWhereParams());
    }


    @Override
    public void update(Observable o, Object arg) {
        // A zero or negative retention disables the purge; with 30 days, events before now minus
        // 30 days are deleted.
        Duration retentionPeriod = settingsService.getSettings().getRetentionPeriod();
        if (retentionPeriod.toMillis() > 0) {
            deleteEvents(EventCriteria.before(Instant.now().minus(retentionPeriod)));
        }
    }

    @Override
    public void deleteEvents(EventCriteria criteria) {
        // Works in batches of PAGE_SIZE_LIMIT. The same query is rerun because deleted rows drop out of its
        // result.
        Query query = filter(Query.select(), criteria).limit(PaginationUtils.PAGE_SIZE_LIMIT);
        // Used only for the log line below.
        int count = ao.count(EventEntity.class, query);
        log.info("%d event entities to be deleted", count);
        EventEntity[] entities;
        // Each pass deletes up to PAGE_SIZE_LIMIT events; the loop ends when a find returns
        // nothing, so the last pass deletes an empty array.
        do {
            entities = ao.find(EventEntity.class, query);
            for (EventEntity entity : entities) {
                // Details reference their event, so they are removed first
                ao.deleteWithSQL(DetailEntity.class, "EVENT_ID = ?", entity.getID());
            }
            ao.delete(entities);
        }
        while (entities.length > 0);
    }

    private static String trimObjectColumnValue(String object) {
        if (object == null) return null;

        // Values over 252 characters are cut to 252 plus "...", 255 in all; a 252-character value
        // is kept as it is.
        return object.length() > 252 ? object.substring(0, 252) + "..." : object;
    }

    private EventEntity saveAsEntity(Event event) {
        // Keys are column names, so they must match the entity's columns, including those used by
        // filter.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("AUTHOR", event.getAuthor());
        eventParams.put("IP_ADDRESS", event.getIpAddress());
        // Stored as epoch milliseconds and read back with Instant.ofEpochMilli, so any
        // sub-millisecond part of the time is lost.
        eventParams.put("EVENT_TIME", event.getTime().toEpochMilli());
        eventParams.put("CATEGORY", event.getCategory());
        eventParams.put("SUMMARY", event.getSummary());
        // A trimmed object is what later reads return, not the original value.
        eventParams.put("OBJECT", trimObjectColumnValue(event.getObject()));
        eventParams.put("SEARCHABLE_DETAILS", event.toSearchableString());

        // The event row is created first so its ID can be set as each detail's EVENT_ID.
        EventEntity eventEntity = ao.create(EventEntity.class, eventParams);

        for (EventDetail detail : event.getDetails()) {
            Map<String, Object> detailParams = new HashMap<>();
            detailParams.put("NAME", detail.getName());
            detailParams.put("OLD_VALUE", detail.getOldValue());
            detailParams.put("NEW_VALUE", detail.getNewValue());
            detailParams.put("DIFF", detail.isDiff());
            detailParams.put("EVENT_ID", eventEntity.getID());

            ao.create(DetailEntity.class, detailParams);
        }
        return eventEntity;
    }

    private Event convertFromEntity(EventEntity eventEntity) {

        List<EventDetail> eventDetails = Lists.newArrayList();

        // Filled from the DetailEntity rows linked by EVENT_ID through the OneToMany getter.
        for (DetailEntity detailEntity : eventEntity.getDetails()) {
            eventDetails.add(new EventDetail(detailEntity.getName(), detailEntity.getOldValue(),
                    detailEntity.getNewValue(), detailEntity.isDiff()));
        }

        return new Event(eventEntity.getAuthor(),
                eventEntity.getIpAddress(),
                Instant.ofEpochMilli(eventEntity.getEventTime()),
                eventEntity.getCategory(),
                eventEntity.getSummary(),
                eventEntity.getObject(),
                eventDetails);
    }

}
