// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.spring.container;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ContainerManager {
    private static final Map<String, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ContainerManager() {
    }

    public static Object getComponent(String name) {
        return COMPONENTS.get(name);
    }

    // Used by the stand-in host to register its components; null removes the name.
    public static void setComponent(String name, Object component) {
        if (component == null) {
            COMPONENTS.remove(name);
        } else {
            COMPONENTS.put(name, component);
        }
    }
}
