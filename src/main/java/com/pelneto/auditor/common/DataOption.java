/*
 * Holds an id and a text as a value object. Field access lets JAXB serialize the private fields
 * directly, and equals, hashCode and toString all go through the project's Objects helpers, so two
 * options with the same pair compare equal and hash alike.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * One choice for a trail filter field: the id of an event holding the value, and the value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class DataOption {
    private int id;
    private String text;

    public DataOption(int id, String text) {
        this.id = id;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, text);
    }

    @Override
    public boolean equals(Object obj) {
        // Comparing classes instead of using instanceof means a subclass instance never equals a
        // plain DataOption.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final DataOption other = (DataOption) obj;
        return id == other.id && Objects.equal(text, other.text);
    }

    @Override
    public String toString() {
        return Objects.toStringHelper(this).add("id", id).add("text", text).toString();
    }
}
