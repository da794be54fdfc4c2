package com.pelneto.auditor.common;

import javax.annotation.Nullable;

/**
 * Storage for a single event.
 */
public interface EventStorage {
    void storeEvent(Event event);

    /**
     * Callers must handle null, as check() does before looking up the event.
     */
    @Nullable
    Event restoreEvent();

    void clean();
}
