/*
 * Builds the WHERE clause and positional parameters for an Active Objects query from optional
 * filters. Callers chain builder methods, each appending an AND condition and its bound values in
 * the same order, then call build() and createAoQuery(). Filters given null or empty input add
 * nothing.
 */
package com.pelneto.auditor.common.database;

import com.pelneto.auditor.common.Interval;
import com.google.common.base.Strings;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

import net.java.ao.Query;

public class FilterQuery {
    private final StringBuilder sqlBuilder;
    private final List<Object> queryParams;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * Starts with the always-true condition 1=1 so every filter can append " AND ..." the same
         * way, whether or not an earlier filter was added.
         */
        private StringBuilder sqlBuilder = new StringBuilder("1=1");
        private List<Object> queryParams = new ArrayList<>();

        public Builder addInClauseForColumnValues(String columnName, @Nullable Set<String> values)  {
            // Just return if we do not filter by values in that field
            if (values == null || values.isEmpty()) {
                return this;
            }

            sqlBuilder.append(" AND ");
            // Each value gets one placeholder: three values give "IN (?,?,?)", and the three
            // values are appended to the parameters in the set's iteration order.
            sqlBuilder.append(String.format(columnName + " IN (%s)", preparePlaceHolders(values.size())));
            queryParams.addAll(values);

            return this;
        }

        public Builder addSqlEventTimeFilteringByTime(@Nullable Instant time) {
            if (time != null) {
                sqlBuilder.append(" AND ");
                sqlBuilder.append("EVENT_TIME = ?");
                // Times are bound as epoch milliseconds, as the interval filter also binds them.
                queryParams.add(time.toEpochMilli());
            }

            return this;
        }

        public Builder addSqlEventTimeFilteringByInterval(@Nullable Interval interval) {
            if (interval != null) {
                sqlBuilder.append(" AND ");
                sqlBuilder.append("EVENT_TIME ");

                // A start at epoch millisecond 0 means no lower bound, so 0..5000 becomes
                // "EVENT_TIME < ?" with [5000]. Otherwise BETWEEN is used, which includes both
                // ends.
                if (interval.getStart().toEpochMilli() == 0) {
                    sqlBuilder.append("< ?");
                    queryParams.add(interval.getEnd().toEpochMilli());
                } else {
                    sqlBuilder.append("BETWEEN ? AND ?");
                    queryParams.add(interval.getStart().toEpochMilli());
                    queryParams.add(interval.getEnd().toEpochMilli());
                }
            }

            return this;
        }

        public Builder addSqlFilteringBySearchQuery(@Nullable String searchQuery) {
            // Search query is optional. Skip it if it is not set.
            if (Strings.isNullOrEmpty(searchQuery)) {
                return this;
            }

            // Add % around the words provided by the user in order to match any part of the actual data
            // in the database
            String likeExpression = "%" + searchQuery.toLowerCase() + "%";

            sqlBuilder.append(" AND ");
            sqlBuilder.append("SEARCHABLE_DETAILS LIKE ?");
            queryParams.add(likeExpression);

            return this;
        }

        private static String preparePlaceHolders(int length) {
            return String.join(",", Collections.nCopies(length,"?"));
        }

        public FilterQuery build() {
            return new FilterQuery(this);
        }

        private Builder() {
        }
    }

    // This method could be used to convert instances of FilterQuery as parameters to
    // calls of AO 'where' methods
    public Query createAoQuery() {
        return Query.select().where(sqlBuilder.toString(), queryParams.toArray());
    }

    /**
     * The query keeps the builder's own StringBuilder and list, not copies, so builder calls made
     * after build() still change this query.
     */
    protected FilterQuery(Builder builder) {
        sqlBuilder = builder.sqlBuilder;
        queryParams = builder.queryParams;
    }
}
