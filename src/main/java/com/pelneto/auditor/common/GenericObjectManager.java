/*
 * Registers objects under the simple name of their runtime class and resolves names back to them,
 * falling back to a required default object. Both constructors build the map the same way. Two
 * objects whose classes share a simple name, even from different packages, make the ImmutableMap
 * build throw IllegalArgumentException. The default does not need to be among the registered
 * objects.
 */
package com.pelneto.auditor.common;

import com.pelneto.auditor.common.util.FormattingLogger;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * Manager that stores a map of all registered objects by their simple class names and returns the default
 * object when no name is given.
 */
public class GenericObjectManager<T> implements ObjectManager<T> {

    private static final FormattingLogger log = FormattingLogger.getLogger(GenericObjectManager.class);

    private final Map<String, T> objectsByName;
    private final T defaultObject;

    @SafeVarargs
    public GenericObjectManager(T defaultObject, T... objects) {
        this.defaultObject = Preconditions.checkNotNull(defaultObject);

        ImmutableMap.Builder<String, T> mapBuilder = ImmutableMap.builder();
        for (T object : objects) {
            mapBuilder.put(object.getClass().getSimpleName(), object);
        }
        this.objectsByName = mapBuilder.build();
        log.debug("Initialized objects: %s", this.objectsByName.keySet());
    }

    public GenericObjectManager(T defaultObject, List<T> objects) {
        this.defaultObject = Preconditions.checkNotNull(defaultObject);

        ImmutableMap.Builder<String, T> mapBuilder = ImmutableMap.builder();
        for (T object : objects) {
            mapBuilder.put(object.getClass().getSimpleName(), object);
        }
        this.objectsByName = mapBuilder.build();
        log.debug("Initialized objects: %s", this.objectsByName.keySet());
    }

    @Override
    public T getByName(@Nullable String objectName) {
        // A null or empty name yields the default. An unregistered name yields null, which
        // checkNotNull turns into a NullPointerException that carries the name.
        T object = Strings.isNullOrEmpty(objectName) ? defaultObject : objectsByName.get(objectName);
        Preconditions.checkNotNull(object, "Object '%s' not found!", objectName);
        return object;
    }
}
