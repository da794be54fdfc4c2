/*
 * Wraps two epoch-millisecond values as Instants and tests membership against them as a half-open
 * range.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.Objects;

import java.time.Instant;

/**
 * A time interval; the start is included, the end is not.
 */
public class Interval {
    private final Instant start;
    private final Instant end;

    public Interval(long startMillis, long endMillis) {
        this.start = Instant.ofEpochMilli(startMillis);
        this.end = Instant.ofEpochMilli(endMillis);
    }

    public Instant getStart() {
        return start;
    }

    public Instant getEnd() {
        return end;
    }

    public boolean contains(Instant instant) {
        // For start 1000 and end 2000, 1000 is contained and 2000 is not; when start equals end,
        // nothing is contained.
        return !instant.isBefore(start) && instant.isBefore(end);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("start", start).add("end", end).toString();
    }
}
