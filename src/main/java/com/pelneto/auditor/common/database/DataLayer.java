package com.pelneto.auditor.common.database;

import com.atlassian.activeobjects.tx.Transactional;
import com.pelneto.auditor.common.Event;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.PagedEvents;

import java.util.List;

/**
 * Deals with the storage of data in the database.
 */
@Transactional
public interface DataLayer {

    /**
     * Writes the given event.
     *
     * @param event to write
     */
    void writeEvent(Event event);

    /**
     * Reads events from the database that match the given filter.
     * Returned events are sorted reverse chronologically (newest first).
     *
     * @param criteria for filtering
     * @return List of events sorted in descending order by time
     */
    List<Event> readEvents(EventCriteria criteria);

    /**
     * Reads events from the database that match the given filter.
     * Returned events are sorted reverse chronologically (newest first).
     *
     * @param criteria                for filtering
     * @param pageNumber              the page number to request (1-based)
     * @param numberOfResultsPerPage  the number of events in a single page
     *
     * @return List of events sorted in descending order by time
     */
    PagedEvents readPagedEvents(EventCriteria criteria, int pageNumber, int numberOfResultsPerPage);

    /**
     * Deletes events based on the given filter.
     *
     * @param criteria for filtering
     */
    void deleteEvents(EventCriteria criteria);
}
