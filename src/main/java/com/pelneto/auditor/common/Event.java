/*
 * Represents one audit record as a serializable value that JAXB reads and writes field by field.
 * The constructor fixes every field and precomputes uiDateTime, so the display string reflects the
 * formatter available when the event was built. withObject and withDetails return copies instead
 * of changing the event. toSearchableString flattens the record and its details into one
 * lowercase, pipe-separated string, delegating each detail to EventDetail.toSearchableString.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.DateFormatter;
import com.pelneto.auditor.common.util.DateFormatterAccessor;
import com.pelneto.auditor.common.util.InstantAdapter;
import com.pelneto.auditor.common.util.Objects;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.io.Serializable;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class Event implements Serializable {
    private String author;
    private String ipAddress;
    @XmlJavaTypeAdapter(InstantAdapter.class)
    private Instant time;
    /**
     * Display form of time, computed once in the constructor and left out of equals, hashCode and
     * toString.
     */
    private String uiDateTime;
    private String category;
    private String summary;
    private String object;
    private List<EventDetail> details;

    public Event() {
        // no-arg constructor used only to make JAXB go which serializes and deserializes objects in XML
        throw new UnsupportedOperationException("No-arg constructor is just to make JAXB happy");
    }

    /**
     * time must be non-null because Date.from is applied to it. details must be a non-null list
     * with no null elements, because ImmutableList.copyOf rejects nulls.
     */
    public Event(String author, String ipAddress, Instant time, String category,
                 String summary, String object, List<EventDetail> details) {
        this.author = author;
        this.ipAddress = ipAddress;
        this.time = time;
        this.category = category;
        this.summary = summary;
        this.object = object;
        // The copy makes getDetails return an unmodifiable list that later changes to the caller's
        // list do not affect.
        this.details = ImmutableList.copyOf(details);
        DateFormatter formatter = DateFormatterAccessor.getDateFormatter();
        // Uses the shared formatter when DateFormatterAccessor provides one and otherwise falls
        // back to Date.toString.
        uiDateTime = formatter != null ? formatter.format(Date.from(time)) : Date.from(time).toString();
    }

    public String getAuthor() {
        return author;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public Instant getTime() {
        return time;
    }

    public String getCategory() {
        return category;
    }

    public String getSummary() {
        return summary;
    }

    public String getObject() {
        return object;
    }

    public List<EventDetail> getDetails() {
        return details;
    }

    public String getUiDateTime() {
        return uiDateTime;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(author, ipAddress, time, category, summary, object, details);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Event other = (Event) obj;
        return Objects.equal(this.author, other.author) &&
                Objects.equal(this.ipAddress, other.ipAddress) &&
                Objects.equal(this.time, other.time) &&
                Objects.equal(this.category, other.category) &&
                Objects.equal(this.summary, other.summary) &&
                Objects.equal(this.object, other.object) &&
                Objects.equal(this.details, other.details);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this)
                .add("author", author)
                .add("ipAddress", ipAddress)
                .add("time", time)
                .add("category", category)
                .add("summary", summary)
                .add("object", object)
                .add("details", details).toString();
    }

    /**
     * A null argument returns this unchanged, so withObject can set or replace the object but
     * never clear it. Any other value builds a copy whose uiDateTime is recomputed.
     */
    public Event withObject(String object) {
        return object == null ? this :
                new Event(author, ipAddress, time, category, summary, object, details);
    }

    /**
     * Unlike withObject, this always builds a new event; a null list fails in
     * ImmutableList.copyOf.
     */
    public Event withDetails(List<EventDetail> details) {
        return new Event(author, ipAddress, time, category, summary, object, details);
    }

    public String toSearchableString() {
        StringBuilder sb = new StringBuilder()
                .append(getAuthor().toLowerCase()).append("|")
                .append(getIpAddress().toLowerCase()).append("|")
                .append(getCategory().toLowerCase()).append("|")
                .append(getSummary().toLowerCase()).append("|")
                .append(Objects.firstNonNull(getObject(), "").toLowerCase()).append("|")
                .append(constructSearchableDetails(getDetails()));
        return sb.toString();
    }

    /**
     * Joins each detail's searchable string with |. An empty list yields an empty string after the
     * separator that toSearchableString appends.
     */
    private static String constructSearchableDetails(List<EventDetail> details) {
        return Joiner.on("|").join(Lists.transform(details, new Function<EventDetail, String>() {
            @Override
            public String apply(EventDetail detail) {
                return detail.toSearchableString();
            }
        }));
    }
}
