// Part of the stand-in Confluence host (not the real Confluence): ActiveObjects over an HSQLDB file.
package com.pelneto.standin;

import com.atlassian.activeobjects.external.ActiveObjects;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.java.ao.DatabaseProvider;
import net.java.ao.EntityManager;
import net.java.ao.Query;
import net.java.ao.RawEntity;
import net.java.ao.cache.RelationsCache;
import net.java.ao.db.HSQLDatabaseProvider;
import net.java.ao.schema.FieldNameConverter;
import net.java.ao.schema.StringLength;
import net.java.ao.schema.UnderscoreFieldNameConverter;
import net.java.ao.schema.UnderscoreTableNameConverter;
import net.java.ao.schema.ddl.DDLField;

/**
 * The host's {@link ActiveObjects} service: net.java.ao 0.8.2 over an HSQLDB 2.7 database kept in
 * files under a directory of the data dir. Table and column names are upper case with underscores
 * (EVENT_ENTITY, EVENT_TIME, SEARCHABLE_DETAILS), as the plug-in's SQL expects. Columns whose getter
 * is annotated {@code @StringLength(-1)} are unlimited (LONGVARCHAR); {@code @StringLength(n)} gives
 * VARCHAR(n).
 */
public final class HsqldbActiveObjects implements ActiveObjects, AutoCloseable {

    /**
     * AO 0.8.2 logs every SQL statement at INFO on this logger, and turns it OFF when its
     * EntityManager class loads; java.util.logging keeps loggers weakly, so the setting may get lost
     * and the SQL flood back. Held here and set after each EntityManager is made: warnings only, or
     * every statement with -Dstandin.ao.sql=true.
     */
    private static final Logger AO_LOG = Logger.getLogger("net.java.ao");

    private final Path directory;
    private final StandInHsqlProvider provider;
    private final EntityManager entityManager;

    /**
     * Opens (or creates) the database in {@code directory} and migrates the given entities.
     */
    @SuppressWarnings("unchecked")
    public HsqldbActiveObjects(Path directory, List<Class<? extends RawEntity<?>>> entities) {
        this.directory = directory.toAbsolutePath();
        try {
            Files.createDirectories(this.directory);
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot create " + this.directory, e);
        }
        String uri = "jdbc:hsqldb:file:" + this.directory.resolve("ao").toString().replace('\\', '/')
                + ";hsqldb.write_delay=false;hsqldb.lock_file=true";
        FieldNameConverter fieldNames = new UnderscoreFieldNameConverter(true);
        Map<String, Integer> lengths = new HashMap<>();
        for (Class<? extends RawEntity<?>> entity : entities) {
            for (Method method : entity.getMethods()) {
                StringLength length = method.getAnnotation(StringLength.class);
                if (length != null) {
                    lengths.merge(fieldNames.getName(method), length.value(),
                            (a, b) -> a < 0 || b < 0 ? -1 : Math.max(a, b));
                }
            }
        }
        provider = new StandInHsqlProvider(uri, lengths);
        entityManager = new EntityManager(provider);
        withoutRelationsCache(entityManager);
        AO_LOG.setLevel(Boolean.getBoolean("standin.ao.sql") ? Level.INFO : Level.WARNING);
        entityManager.setTableNameConverter(new UnderscoreTableNameConverter(true));
        entityManager.setFieldNameConverter(fieldNames);
        try {
            entityManager.migrate(entities.toArray(new Class[0]));
        } catch (SQLException e) {
            provider.dispose();
            String hint = String.valueOf(e.getMessage()).contains("lock")
                    ? " (is another process using the database in " + this.directory + "?)" : "";
            throw new IllegalStateException("Cannot migrate the ActiveObjects entities " + entities + hint, e);
        }
    }

    /** The directory holding the database files. */
    public Path getDirectory() {
        return directory;
    }

    /** The underlying net.java.ao entity manager. */
    public EntityManager getEntityManager() {
        return entityManager;
    }

    @Override
    public <K> int count(Class<? extends RawEntity<K>> type) {
        try {
            return entityManager.count(type);
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    @Override
    public <K> int count(Class<? extends RawEntity<K>> type, Query query) {
        try {
            return entityManager.count(type, query);
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> T[] find(Class<T> type, Query query) {
        try {
            return entityManager.find(type, query);
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> T[] findWithSQL(Class<T> type, String keyField, String sql,
                                                       Object... parameters) {
        try {
            return entityManager.findWithSQL(type, keyField, sql, parameters);
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    @Override
    public <T extends RawEntity<K>, K> T create(Class<T> type, Map<String, Object> params) {
        // AO 0.8.2 cannot take a null value (DBParam.hashCode fails); a column left out is NULL too.
        Map<String, Object> values = new HashMap<>();
        if (params != null) {
            params.forEach((column, value) -> {
                if (value != null) {
                    values.put(column, value);
                }
            });
        }
        try {
            return entityManager.create(type, values);
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    @Override
    public void delete(RawEntity<?>... entities) {
        if (entities == null || entities.length == 0) {
            return;
        }
        try {
            entityManager.delete(entities);
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    @Override
    public <K> int deleteWithSQL(Class<? extends RawEntity<K>> type, String criteria, Object... parameters) {
        String table = entityManager.getTableNameConverter().getName(type);
        String sql = "DELETE FROM " + table + (criteria == null || criteria.isBlank() ? "" : " WHERE " + criteria);
        try (Connection connection = provider.getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            for (int i = 0; parameters != null && i < parameters.length; i++) {
                statement.setObject(i + 1, parameters[i]);
            }
            int deleted = statement.executeUpdate();
            // Entities read before stay in the entity manager's cache; they are not read again.
            return deleted;
        } catch (SQLException e) {
            throw failure(e);
        }
    }

    /** Closes the database (HSQLDB SHUTDOWN), writing it to its files. */
    @Override
    public void close() {
        provider.dispose();
    }

    private static RuntimeException failure(SQLException e) {
        return new IllegalStateException("ActiveObjects: " + e.getMessage(), e);
    }

    /**
     * A relations cache that keeps nothing: one-to-many relations (an event's details) are read from
     * the database every time. AO 0.8.2's own cache would go stale on {@link #deleteWithSQL}, and its
     * put() fails an assertion on every one-to-many read when assertions are on (as in tests).
     */
    private static final RelationsCache NO_RELATIONS_CACHE = new RelationsCache() {
        @Override
        public void flush() {
        }

        @Override
        public void put(RawEntity<?> from, RawEntity<?>[] through, Class<? extends RawEntity<?>> throughType,
                        RawEntity<?>[] to, Class<? extends RawEntity<?>> toType, String[] fields) {
        }

        @Override
        public <T extends RawEntity<?>> T[] get(RawEntity<?> from, Class<T> toType,
                                                Class<? extends RawEntity<?>> throughType, String[] fields) {
            return null;
        }

        @Override
        public void remove(Class<? extends RawEntity<?>>... types) {
        }

        @Override
        public void remove(RawEntity<?> entity, String[] fields) {
        }
    };

    /** EntityManager 0.8.2 makes its relations cache itself, in a private field, with no setter. */
    private static void withoutRelationsCache(EntityManager entityManager) {
        try {
            java.lang.reflect.Field field = EntityManager.class.getDeclaredField("relationsCache");
            field.setAccessible(true);
            field.set(entityManager, NO_RELATIONS_CACHE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot turn off the relations cache of net.java.ao's EntityManager", e);
        }
    }

    /** HSQLDB provider of AO 0.8.2 that honours the column lengths of {@code @StringLength}. */
    private static final class StandInHsqlProvider extends HSQLDatabaseProvider {
        private final Map<String, Integer> lengths;

        StandInHsqlProvider(String uri, Map<String, Integer> lengths) {
            super(uri, "SA", "");
            this.lengths = lengths;
        }

        /** Identities start at 1, as on the databases Confluence runs on (HSQLDB's default is 0). */
        @Override
        protected String renderAutoIncrement() {
            return "GENERATED BY DEFAULT AS IDENTITY (START WITH 1)";
        }

        @Override
        protected String renderFieldType(DDLField field) {
            Integer length = lengths.get(field.getName());
            if (length != null && length < 0) {
                return "LONGVARCHAR";
            }
            if (length != null && length > 0) {
                return "VARCHAR";
            }
            return super.renderFieldType(field);
        }

        @Override
        protected String renderFieldPrecision(DDLField field) {
            Integer length = lengths.get(field.getName());
            if (length != null && length < 0) {
                return "";
            }
            if (length != null && length > 0) {
                return "(" + length + ")";
            }
            return super.renderFieldPrecision(field);
        }
    }
}
