// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.applinks.api;

import java.util.Objects;

public final class ApplicationId {
    private final String id;

    public ApplicationId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ApplicationId && Objects.equals(id, ((ApplicationId) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
