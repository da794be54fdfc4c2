/*
 * Pairs an EventConfig with an Event. Both references are set only by the constructor, are not
 * checked for null, and have no setters.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.Objects;
import com.pelneto.auditor.configuration.EventConfig;

/**
 * Pairs an event configuration with an event.
 */
public class EventTemplate {
    private EventConfig eventConfig;
    private Event event;

    public EventTemplate(EventConfig eventConfig, Event event) {
        this.eventConfig = eventConfig;
        this.event = event;
    }

    public EventConfig getEventConfig() {
        return eventConfig;
    }

    public Event getEvent() {
        return event;
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("eventConfig", eventConfig)
                .add("event", event).toString();
    }

}
