/*
 * Checks the WHERE clause and the parameter array that ActiveObjectsDataLayerImpl.filter adds to a
 * select query for a given EventCriteria. The data layer is built over an ActiveObjects proxy that
 * throws on every call, so these tests pass only while filter builds the query without touching
 * the database.
 */
package com.pelneto.auditor.common.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.pelneto.auditor.common.EventCriteria;
import com.pelneto.auditor.common.settings.Settings;
import com.pelneto.auditor.common.settings.SettingsService;
import com.google.common.collect.ImmutableList;

import java.lang.reflect.Proxy;

import net.java.ao.Query;
import org.junit.Test;

/**
 * The SQL that FilterQuery builds for the data layer's filters.
 */
public class ActiveObjectsDataLayerImplTest {

    /**
     * Every ActiveObjects method invoked through this proxy throws UnsupportedOperationException;
     * the settings service returns a new default Settings and ignores writes.
     */
    private final ActiveObjectsDataLayerImpl dataLayer = new ActiveObjectsDataLayerImpl(
            (ActiveObjects) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ActiveObjects.class},
                    (proxy, method, args) -> {
                        throw new UnsupportedOperationException();
                    }),
            new SettingsService() {
                @Override
                public Settings getSettings() {
                    return new Settings();
                }

                @Override
                public void setSettings(Settings settings) {
                }
            });

    @Test
    public void filtersBecomeWhereClauseWithParameters() {
        // The search text "Space" becomes the lowercased LIKE pattern "%space%", and the category
        // list also holds "Space", so both appear among the parameters.
        EventCriteria criteria = EventCriteria.create("Space", 1000L, 2000L, ImmutableList.of("admin", "user"),
                null, ImmutableList.of("Space"), null, null);

        Query query = dataLayer.filter(Query.select(), criteria);

        // Parameters follow the placeholders in order: 1000 and 2000 for BETWEEN, then the two
        // authors, the one category and the pattern.
        assertEquals("1=1 AND EVENT_TIME BETWEEN ? AND ? AND AUTHOR IN (?,?) AND CATEGORY IN (?) AND SEARCHABLE_DETAILS LIKE ?",
                query.getWhereClause());
        assertArrayEquals(new Object[]{1000L, 2000L, "admin", "user", "Space", "%space%"}, query.getWhereParams());
    }

    @Test
    public void openStartIsStrictlyBeforeTheEnd() {
        // With only an end time of 2000, the range becomes a single strict upper bound.
        Query query = dataLayer.filter(Query.select(), EventCriteria.create(null, null, 2000L, null, null, null, null, null));
        assertEquals("1=1 AND EVENT_TIME < ?", query.getWhereClause());
        assertArrayEquals(new Object[]{2000L}, query.getWhereParams());
    }

    @Test
    public void emptyCriteriaAddNoWhereClause() {
        // An empty author list counts as no filter, so the WHERE clause stays null rather than
        // becoming just "1=1".
        assertNull(dataLayer.filter(Query.select(), EventCriteria.create(null, null, null, ImmutableList.of(), null, null, null, null)).getWhereClause());
    }
}
