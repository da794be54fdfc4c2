/*
 * Finds the distinct stored values of one event column for a lookup and returns them as DataOption
 * id and value pairs. findDataOptions picks a descriptor naming the column and its getter for the
 * requested DataOptionType; getEventFieldOptions then runs raw SQL that groups rows by that column
 * and keeps MAX(ID) for each value, so each distinct value appears once, carried by its highest-ID
 * row. Exact search matches by equality; otherwise a case-insensitive prefix match runs first,
 * with a substring match only when the prefix finds nothing. At most MAX_DATA_OPTIONS_COUNT
 * options are collected.
 */
package com.pelneto.auditor.common.database;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.pelneto.auditor.common.DataOption;
import com.pelneto.auditor.common.DataOptionType;
import com.pelneto.auditor.common.DataOptionsProvider;
import com.pelneto.auditor.common.ao.EventEntity;

import java.util.HashSet;
import java.util.Set;

import net.java.ao.DatabaseProvider;
import net.java.ao.EntityManager;
import net.java.ao.Query;
import net.java.ao.db.PostgreSQLDatabaseProvider;

public class DatabaseDataOptionsProvider implements DataOptionsProvider {
    /**
     * With the count++ >= check, 1000 options are added and the 1001st row stops the loop.
     */
    private static final int MAX_DATA_OPTIONS_COUNT = 1000;

    private final ActiveObjects ao;

    public DatabaseDataOptionsProvider(ActiveObjects ao) {
        this.ao = ao;
    }

    @Override
    public Set<DataOption> findDataOptions(DataOptionType type, String searchString, boolean exactSearch) {
        EntityPropertyDescriptor<String, EventEntity> descriptor;

        // Each descriptor's column name is formatted into the SQL, so it must match a real column
        // of the event table.
        switch (type) {
            case AUTHOR:
                descriptor = new EntityPropertyDescriptor<String, EventEntity>() {
                    @Override
                    public String propertyName() {
                        return "AUTHOR";
                    }

                    @Override
                    public String getProperty(EventEntity event) {
                        return event.getAuthor();
                    }
                };
                break;

            case IP:
                descriptor = new EntityPropertyDescriptor<String, EventEntity>() {
                    @Override
                    public String propertyName() {
                        return "IP_ADDRESS";
                    }

                    @Override
                    public String getProperty(EventEntity event) {
                        return event.getIpAddress();
                    }
                };
                break;

            case CATEGORY:
                descriptor = new EntityPropertyDescriptor<String, EventEntity>() {
                    @Override
                    public String propertyName() {
                        return "CATEGORY";
                    }

                    @Override
                    public String getProperty(EventEntity event) {
                        return event.getCategory();
                    }
                };
                break;

            case SUMMARY:
                descriptor = new EntityPropertyDescriptor<String, EventEntity>() {
                    @Override
                    public String propertyName() {
                        return "SUMMARY";
                    }

                    @Override
                    public String getProperty(EventEntity event) {
                        return event.getSummary();
                    }
                };
                break;

            case OBJECT:
                descriptor = new EntityPropertyDescriptor<String, EventEntity>() {
                    @Override
                    public String propertyName() {
                        return "OBJECT";
                    }

                    @Override
                    public String getProperty(EventEntity event) {
                        return event.getObject();
                    }
                };
                break;

            default:
                // Any DataOptionType not listed above ends here.
                throw new IllegalStateException("Data options search is not implemented for type " + type);
        }

        return getEventFieldOptions(descriptor, searchString, exactSearch);
    }

    private Set<DataOption> getEventFieldOptions(EntityPropertyDescriptor<String, EventEntity> descriptor, String param,
                                                 boolean exactMatch) {
        Set<DataOption> values = new HashSet<>();

        final String propertyName = descriptor.propertyName();

        // An empty table returns an empty set before the [0] lookup below, which needs at least
        // one row.
        if (ao.count(EventEntity.class) <= 0) {
            return values;
        }

        // One entity is loaded only to reach the EntityManager, the database provider and the
        // table name.
        final EventEntity event = ao.find(EventEntity.class, Query.select().limit(1))[0];
        final EntityManager entityManager = event.getEntityManager();
        final DatabaseProvider databaseProvider = entityManager.getProvider();
        // The table name comes from the same converter Active Objects uses, so the raw SQL targets
        // the real table.
        final String tableName = entityManager.getTableNameConverter().getName(EventEntity.class);

        // Only table and column names are formatted into the SQL; the searched value is bound as a parameter
        int count = 0;
        if (exactMatch) {
            final String query;
            // PostgreSQL identifiers are quoted to keep their exact case.
            if (databaseProvider instanceof PostgreSQLDatabaseProvider) {
                // %1$s is the table and %2$s the column, used in both WHERE and GROUP BY; MAX(ID)
                // is aliased ID so findWithSQL can build entities keyed on "ID".
                query = "SELECT MAX(\"ID\") AS ID FROM \"%1$s\" WHERE \"%2$s\" = ? GROUP BY \"%2$s\"";
            } else {
                query = "SELECT MAX(ID) AS ID FROM %1$s WHERE %2$s = ? GROUP BY %2$s";
            }

            for (final EventEntity entity :
                    ao.findWithSQL(EventEntity.class, "ID", String.format(query, tableName, propertyName), param)) {

                // Stops at once with the options gathered so far.
                if (count++ >= MAX_DATA_OPTIONS_COUNT) {
                    return values;
                }
                // The value is read from the entity through the descriptor's getter.
                values.add(new DataOption(entity.getID(), descriptor.getProperty(entity)));
            }
        } else {
            // The search value is upper-cased and the column wrapped in UPPER, so the match
            // ignores case: "ab" becomes the pattern "AB%".
            param = param.toUpperCase();
            String query;
            if (databaseProvider instanceof PostgreSQLDatabaseProvider) {
                query = "SELECT MAX(\"ID\") AS ID FROM \"%1$s\" WHERE UPPER(\"%2$s\") LIKE ? GROUP BY \"%2$s\"";
            } else {
                query = "SELECT MAX(ID) AS ID FROM %1$s WHERE UPPER(%2$s) LIKE ? GROUP BY %2$s";
            }

            for (final EventEntity entity :
                    ao.findWithSQL(EventEntity.class, "ID", String.format(query, tableName, propertyName), param + "%")) {
                if (count++ >= MAX_DATA_OPTIONS_COUNT) {
                    // Breaking leaves values non-empty, so the substring pass below is skipped.
                    break;
                }
                values.add(new DataOption(entity.getID(), descriptor.getProperty(entity)));
            }

            // Only when the prefix pass found nothing: "AB%" with no hits is retried as "%AB%";
            // count carries on from the first pass.
            if (values.isEmpty()) {
                if (databaseProvider instanceof PostgreSQLDatabaseProvider) {
                    // Same SQL text as the prefix pass; only the bound pattern differs.
                    query = "SELECT MAX(\"ID\") AS ID FROM \"%1$s\" WHERE UPPER(\"%2$s\") LIKE ? GROUP BY \"%2$s\"";
                } else {
                    query = "SELECT MAX(ID) AS ID FROM %1$s WHERE UPPER(%2$s) LIKE ? GROUP BY %2$s";
                }

                for (final EventEntity entity :
                        ao.findWithSQL(EventEntity.class, "ID", String.format(query, tableName, propertyName),
                                "%" + param + "%")) {
                    if (count++ >= MAX_DATA_OPTIONS_COUNT) {
                        return values;
                    }
                    values.add(new DataOption(entity.getID(), descriptor.getProperty(entity)));
                }
            }
        }
        return values;
    }
}
