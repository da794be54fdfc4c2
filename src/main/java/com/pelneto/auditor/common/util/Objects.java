/*
 * Static facade over Guava's MoreObjects and java.util helpers. Its own ToStringHelper wrapper
 * means the value classes' toString calls go through this type's add and addValue, not Guava's
 * directly.
 */
package com.pelneto.auditor.common.util;

import com.google.common.base.MoreObjects;

import java.util.Arrays;

/**
 * Helpers for the value classes' equals, hashCode and toString.
 */
public final class Objects {

    private Objects() {
    }

    public static ToStringHelper toStringHelper(Object self) {
        return new ToStringHelper(MoreObjects.toStringHelper(self));
    }

    public static ToStringHelper toStringHelper(Class<?> type) {
        return new ToStringHelper(MoreObjects.toStringHelper(type));
    }

    public static int hashCode(Object... objects) {
        // Arrays.hashCode over the varargs array depends on order. For example, hashCode(id, text)
        // differs from hashCode(text, id), so each class must pass its fields in a fixed order.
        return Arrays.hashCode(objects);
    }

    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static <T> T firstNonNull(T first, T second) {
        // MoreObjects.firstNonNull throws NullPointerException when both arguments are null.
        return MoreObjects.firstNonNull(first, second);
    }

    /**
     * Builds "ClassName{name=value, value}".
     */
    public static final class ToStringHelper {
        private final MoreObjects.ToStringHelper helper;

        private ToStringHelper(MoreObjects.ToStringHelper helper) {
            this.helper = helper;
        }

        public ToStringHelper add(String name, Object value) {
            helper.add(name, value);
            return this;
        }

        public ToStringHelper addValue(Object value) {
            helper.addValue(value);
            return this;
        }

        @Override
        public String toString() {
            return helper.toString();
        }
    }
}
