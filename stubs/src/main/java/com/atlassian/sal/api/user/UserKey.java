// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.sal.api.user;

import java.util.Objects;

public final class UserKey {
    private final String stringValue;

    public UserKey(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UserKey && Objects.equals(stringValue, ((UserKey) o).stringValue);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(stringValue);
    }

    @Override
    public String toString() {
        return stringValue;
    }
}
