/*
 * Pairs a database column name with a getter reading that property from an entity.
 */
package com.pelneto.auditor.common.database;

import net.java.ao.Entity;

public interface EntityPropertyDescriptor<T, E extends Entity> {
    String propertyName();
    T getProperty(E entity);
}
