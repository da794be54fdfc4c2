// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.confluence.cache;

import java.util.HashMap;
import java.util.Map;

public final class ThreadLocalCache {
    private static final ThreadLocal<Map<Object, Object>> CACHE = ThreadLocal.withInitial(HashMap::new);

    private ThreadLocalCache() {
    }

    public static void flush() {
        CACHE.get().clear();
    }
}
