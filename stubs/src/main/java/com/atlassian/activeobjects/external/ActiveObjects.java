// Stand-in for Confluence's host API type (not the real one): only the members the plug-in calls.
package com.atlassian.activeobjects.external;

import java.util.Map;
import net.java.ao.Query;
import net.java.ao.RawEntity;

public interface ActiveObjects {
    <K> int count(Class<? extends RawEntity<K>> type);
    <K> int count(Class<? extends RawEntity<K>> type, Query query);
    <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query);
    <T extends RawEntity<K>, K> T[] findWithSQL(Class<T> type, String keyField, String sql, Object... parameters);
    <T extends RawEntity<K>, K> T create(Class<T> type, Map<String, Object> params);
    void delete(RawEntity<?>... entities);
    <K> int deleteWithSQL(Class<? extends RawEntity<K>> type, String criteria, Object... parameters);
}
