/*
 * Describes one named attribute of an event as an old value, a new value and a diff flag, and JAXB
 * serializes it field by field. The constructor turns empty strings into null and, for details
 * that are not diffs, derives unchangedValue from whichever side is present. withNewValue returns
 * an updated copy, or null when nothing changed. toSearchableString supplies the lowercase text
 * that Event.toSearchableString joins.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.Objects;
import com.google.common.base.Strings;

import java.io.Serializable;

import javax.annotation.Nullable;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class EventDetail implements Serializable {
    public static final String SEARCHABLE_STRING_SEPARATOR = "|";

    private String name;
    @Nullable
    private String oldValue;
    @Nullable
    private String newValue;
    @Nullable
    private String unchangedValue;
    private boolean diff;

    public EventDetail() {
        // no-arg constructor used only to make JAXB go which serializes and deserializes objects in XML
        throw new UnsupportedOperationException("No-arg constructor is just to make JAXB happy");
    }

    public EventDetail(String name, String oldValue, String newValue, boolean diff) {
        this.name = name;
        this.oldValue = Strings.emptyToNull(oldValue);
        this.newValue = Strings.emptyToNull(newValue);
        this.diff = diff;
        // A diff detail never has an unchangedValue; otherwise it takes the non-null side.
        // Example: name role, old empty, new admin, diff false gives oldValue null and
        // unchangedValue admin. When both sides are non-null, neither branch assigns it and it
        // stays null.
        if (diff) {
            this.unchangedValue = null;
        } else {
            if (this.oldValue == null) {
                this.unchangedValue = this.newValue;
            }
            if (this.newValue == null) {
                this.unchangedValue = this.oldValue;
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getOldValue() {
        return oldValue;
    }

    public String getNewValue() {
        return newValue;
    }

    public String getUnchangedValue() {
        return unchangedValue;
    }

    public boolean isDiff() {
        return diff;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, oldValue, newValue, unchangedValue, diff);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EventDetail other = (EventDetail) obj;
        return Objects.equal(this.name, other.name) &&
                Objects.equal(this.oldValue, other.oldValue) &&
                Objects.equal(this.newValue, other.newValue) &&
                Objects.equal(this.unchangedValue, other.unchangedValue) &&
                this.diff == other.diff;
    }

    @Override
    public String toString() {
        Objects.ToStringHelper stringHelper = Objects.toStringHelper(this)
                .add("name", name);
        if (diff) {
            stringHelper
                    .add("oldValue", oldValue)
                    .add("newValue", newValue);
        } else {
            stringHelper
                    .add("value", unchangedValue);
        }
        return stringHelper.toString();
    }

    /**
     * The comparison happens after an empty value is turned into null. So old null with an empty
     * value, or old a with value a, returns null. Otherwise it builds a copy with the same name,
     * oldValue and diff, and the constructor recomputes unchangedValue.
     */
    @Nullable
    public EventDetail withNewValue(String value) {
        String newValue = Strings.emptyToNull(value);
        if (Objects.equal(this.oldValue, newValue)) {
            return null;
        } else {
            return new EventDetail(name, this.oldValue, newValue, diff);
        }
    }

    /**
     * Only the non-null sides are appended. unchangedValue needs no segment of its own because it
     * is always null or equal to one side. Example: Role, User, Admin gives role|user|admin.
     */
    public String toSearchableString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getName().toLowerCase());

        if (getOldValue() != null) {
            sb.append(SEARCHABLE_STRING_SEPARATOR).append(getOldValue().toLowerCase());
        }

        if (getNewValue() != null) {
            sb.append(SEARCHABLE_STRING_SEPARATOR).append(getNewValue().toLowerCase());
        }

        return sb.toString();
    }

}
