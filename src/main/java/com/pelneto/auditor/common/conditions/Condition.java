package com.pelneto.auditor.common.conditions;

import com.pelneto.auditor.common.Event;

/**
 * Controls whether an Event should be logged or not.
 */
public interface Condition {

    /**
     * True keeps the event; false drops it before it is logged.
     */
    boolean check(Event event);
}
